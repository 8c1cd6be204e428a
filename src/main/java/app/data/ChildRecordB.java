/*
 * Field-free concrete subclass of RecordBaseA; only its class distinguishes an instance.
 */
package app.data;

public class ChildRecordB extends RecordBaseA {
	
}
