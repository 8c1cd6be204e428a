/*
 * Byte array plus four String fields, serializable through BlobBaseA, all null until assigned.
 */
package app.data;

public class BlobRecordA extends BlobBaseA {
	public byte[] data;
	
	public String name;
	public String type;
	public String path;
	public String label;
	
}
