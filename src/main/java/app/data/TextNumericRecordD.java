/*
 * name and nullable Double amount under BaseSerialE, distinct only by type.
 */
package app.data;

public class TextNumericRecordD extends BaseSerialE {
	public String name;
	public Double amount;
	
}
