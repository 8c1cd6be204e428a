/*
 * name, a BaseSerialD ref and a nullable Double amount under BaseSerialE.
 */
package app.data;

public class TextRefNumericRecord extends BaseSerialE {
	public String name;
	public BaseSerialD ref;
	public Double amount;
	
}
