/*
 * Three Strings and a nullable Double amount, serializable through BaseSerialE.
 */
package app.data;

public class TextNumericRecordF extends BaseSerialE {
	public String name;
	public String title;
	public String url;
	public Double amount;
	
}
