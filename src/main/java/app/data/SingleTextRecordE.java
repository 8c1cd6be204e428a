/*
 * One String text under RecordBaseA, null until a caller assigns it.
 */
package app.data;

public class SingleTextRecordE extends RecordBaseA {
	public String text;
	
}
