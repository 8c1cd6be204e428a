/*
 * Two Strings, name and title, serializable through RecordBaseA, both initially null.
 */
package app.data;

public class PairTextRecordB extends RecordBaseA {
	public String name;
	public String title;
	
}
