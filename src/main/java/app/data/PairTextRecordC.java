/*
 * Same name and title Strings as PairTextRecordB, also under RecordBaseA.
 */
package app.data;

public class PairTextRecordC extends RecordBaseA {
	public String name;
	public String title;
	
}
