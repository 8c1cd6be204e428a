/*
 * name and title Strings under RecordBaseB, both null until assigned.
 */
package app.data;

public class TextPairRecordB extends RecordBaseB {
	public String name;
	public String title;
	
}
