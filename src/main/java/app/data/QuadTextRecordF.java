/*
 * Four String fields under RecordBaseB, field-for-field identical to QuadTextRecordE.
 */
package app.data;

public class QuadTextRecordF extends RecordBaseB {
	public String name;
	public String title;
	public String url;
	
	public String note;
	
}
