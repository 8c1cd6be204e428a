/*
 * Field-free concrete subclass of RecordBaseB, distinguishable from its siblings only by type.
 */
package app.data;

public class EmptyRecordK extends RecordBaseB {
	
}
