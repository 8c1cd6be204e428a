/*
 * Two Strings, name and title, serializable through RecordBaseB, both initially null.
 */
package app.data;

public class PairTextRecordA extends RecordBaseB {
	public String name;
	public String title;
	
}
