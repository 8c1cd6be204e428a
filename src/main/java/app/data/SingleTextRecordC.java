/*
 * One String text under RecordBaseA, identical in shape to SingleTextRecordB.
 */
package app.data;

public class SingleTextRecordC extends RecordBaseA {
	public String text;
	
}
