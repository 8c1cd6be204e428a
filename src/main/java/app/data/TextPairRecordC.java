/*
 * name and title Strings under RecordBaseB, same shape as TextPairRecordB.
 */
package app.data;

public class TextPairRecordC extends RecordBaseB {
	public String name;
	public String title;
	
}
