/*
 * Field-free concrete subclass of BaseSerialB, assignable to any BaseSerialB child field.
 */
package app.data;

public class EmptyRecordG extends BaseSerialB {
	
}
