/*
 * name and a nullable Double amount, serializable through BaseSerialE.
 */
package app.data;

public class TextNumericRecordB extends BaseSerialE {
	public String name;
	public Double amount;
	
}
