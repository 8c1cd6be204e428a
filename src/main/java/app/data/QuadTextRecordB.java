/*
 * Same four Strings as QuadTextRecord, name through note, under RecordBaseB.
 */
package app.data;

public class QuadTextRecordB extends RecordBaseB {
	public String name;
	public String title;
	public String url;
	
	public String note;
	
}
