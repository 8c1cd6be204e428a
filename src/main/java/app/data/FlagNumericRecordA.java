/*
 * Boxed Boolean and Double under BaseSerialE, so either can be null, unlike primitives.
 */
package app.data;

public class FlagNumericRecordA extends BaseSerialE {
	public Boolean flag;
	public Double amount;
	
}
