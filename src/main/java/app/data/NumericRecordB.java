/*
 * Single nullable Double amount under BaseSerialE, same shape as NumericRecordA.
 */
package app.data;

public class NumericRecordB extends BaseSerialE {
	public Double amount;
	
}
