/*
 * Single nullable Double amount under BaseSerialE, distinct only by type.
 */
package app.data;

public class NumericRecordC extends BaseSerialE {
	public Double amount;
	
}
