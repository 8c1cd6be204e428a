/*
 * Byte-array holder under BlobBaseA, field-for-field identical to BlobRecordF but a distinct type.
 */
package app.data;

public class BlobRecordG extends BlobBaseA {
	
	public byte[] data;
}
