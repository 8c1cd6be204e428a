/*
 * Single nullable Double amount under BaseSerialE, field-for-field identical to NumericRecordC.
 */
package app.data;

public class NumericRecordD extends BaseSerialE {
	public Double amount;
	
}
