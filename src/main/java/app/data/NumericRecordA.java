/*
 * Single nullable Double amount, serializable through BaseSerialE, with no other state.
 */
package app.data;

public class NumericRecordA extends BaseSerialE {
	public Double amount;
	
}
