/*
 * name and nullable Double amount under BaseSerialE, both null until assigned.
 */
package app.data;

public class TextNumericRecordE extends BaseSerialE {
	public String name;
	public Double amount;
	
}
