/*
 * name and nullable Double amount under BaseSerialE, identical to TextNumericRecordE in shape.
 */
package app.data;

public class TextNumericRecordG extends BaseSerialE {
	public String name;
	public Double amount;
	
}
