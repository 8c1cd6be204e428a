/*
 * Same six String fields as SixTextRecord, also extending RecordBaseB directly.
 */
package app.data;

public class SixTextRecordB extends RecordBaseB {
	public String name;
	public String title;
	public String url;
	public String note;
	public String label;
	public String code;
}
