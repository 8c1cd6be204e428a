/*
 * Byte-array holder under BlobBaseA; data stays null until a caller assigns it.
 */
package app.data;

public class BlobRecordF extends BlobBaseA {
	
	public byte[] data;
}
