/*
 * Holds only a byte array, serializable through RecordBaseB; the array may be null.
 */
package app.data;

public class BlobRecordC extends RecordBaseB {
	public byte[] data;
	
}
