/*
 * One String text under RecordBaseB, unlike the RecordBaseA text records.
 */
package app.data;

public class SingleTextRecordI extends RecordBaseB {
	public String text;
	
}
