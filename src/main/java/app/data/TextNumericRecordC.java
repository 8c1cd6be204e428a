/*
 * name and nullable Double amount under BaseSerialE, same shape as TextNumericRecordB.
 */
package app.data;

public class TextNumericRecordC extends BaseSerialE {
	public String name;
	public Double amount;
	
}
