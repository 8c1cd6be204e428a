/*
 * Same shape as BlobTextRecordA: byte array plus name, extending RecordBaseB.
 */
package app.data;

public class BlobTextRecordB extends RecordBaseB {
	public byte[] data;
	
	public String name;
	
}
