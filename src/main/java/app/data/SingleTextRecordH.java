/*
 * One String text under RecordBaseA, identical in shape to SingleTextRecordG.
 */
package app.data;

public class SingleTextRecordH extends RecordBaseA {
	
	public String text;
}
