/*
 * Holds only a byte array, serializable through RecordBaseA; the array may be null.
 */
package app.data;

public class BlobRecordD extends RecordBaseA {
	public byte[] data;
	
}
