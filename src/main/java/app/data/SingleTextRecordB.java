/*
 * One String text under RecordBaseA, null until assigned.
 */
package app.data;

public class SingleTextRecordB extends RecordBaseA {
	public String text;
	
}
