/*
 * Field-free concrete subclass of BaseSerialD, assignable to any BaseSerialD ref field.
 */
package app.data;

public class EmptyRecordL extends BaseSerialD {
	
}
