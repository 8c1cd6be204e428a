/*
 * Byte array and a name String, serializable through RecordBaseB, both initially null.
 */
package app.data;

public class BlobTextRecordA extends RecordBaseB {
	public byte[] data;
	
	public String name;
	
}
