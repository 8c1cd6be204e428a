/*
 * name and title Strings under RecordBaseB, distinct from siblings only by type.
 */
package app.data;

public class TextPairRecordD extends RecordBaseB {
	
	public String name;
	public String title;
}
