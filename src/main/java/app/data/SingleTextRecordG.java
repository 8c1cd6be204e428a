/*
 * One String text under RecordBaseA, distinct from its siblings only by type.
 */
package app.data;

public class SingleTextRecordG extends RecordBaseA {
	public String text;
	
}
