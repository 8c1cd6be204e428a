/*
 * Four String fields under RecordBaseB, identical in shape to QuadTextRecordB.
 */
package app.data;

public class QuadTextRecordC extends RecordBaseB {
	public String name;
	public String title;
	public String url;
	
	public String note;
	
}
