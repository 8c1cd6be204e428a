/*
 * Field-free concrete subclass of RecordBaseB; only its class distinguishes an instance.
 */
package app.data;

public class EmptyRecordE extends RecordBaseB {
	
}
