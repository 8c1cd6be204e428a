/*
 * Four String fields under RecordBaseB, each null until a caller assigns it.
 */
package app.data;

public class QuadTextRecordE extends RecordBaseB {
	public String name;
	public String title;
	public String url;
	
	public String note;
	
}
