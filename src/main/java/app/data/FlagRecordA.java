/*
 * One boxed Boolean under RecordBaseA, holding true, false, or null when unset.
 */
package app.data;

public class FlagRecordA extends RecordBaseA {
	public Boolean flag;
	
}
