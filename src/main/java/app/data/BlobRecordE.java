/*
 * Byte-array holder under RecordBaseA, field-for-field identical to BlobRecordD but a distinct
 * type.
 */
package app.data;

public class BlobRecordE extends RecordBaseA {
	public byte[] data;
	
}
