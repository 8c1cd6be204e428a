/*
 * Field-free concrete subclass of RecordBaseB; instances carry no state beyond their class.
 */
package app.data;

public class EmptyRecordC extends RecordBaseB {
	
}
