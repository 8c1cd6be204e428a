/*
 * Field-free concrete subclass of RecordBaseA; instances carry no state beyond their class.
 */
package app.data;

public class EmptyRecordH extends RecordBaseA {
	
}
