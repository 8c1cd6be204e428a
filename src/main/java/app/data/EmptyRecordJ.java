/*
 * Field-free concrete subclass of RecordBaseA, distinguishable from its siblings only by type.
 */
package app.data;

public class EmptyRecordJ extends RecordBaseA {
	
}
