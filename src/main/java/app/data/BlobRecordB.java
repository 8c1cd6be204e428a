/*
 * Same fields as BlobRecordA plus extra, also extending BlobBaseA rather than BlobRecordA.
 */
package app.data;

public class BlobRecordB extends BlobBaseA {
	public byte[] data;
	
	public String name;
	public String type;
	public String path;
	public String label;
	
	public String extra;
	
}
