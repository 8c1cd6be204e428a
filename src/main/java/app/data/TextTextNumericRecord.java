/*
 * name, title and a nullable Double amount, serializable through BaseSerialE.
 */
package app.data;

public class TextTextNumericRecord extends BaseSerialE {
	public String name;
	public String title;
	public Double amount;
	
}
