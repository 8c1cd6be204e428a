/*
 * name with a nullable Boolean flag and Double amount under BaseSerialE.
 */
package app.data;

public class TextFlagNumericRecord extends BaseSerialE {
	public String name;
	public Boolean flag;
	public Double amount;
	
}
