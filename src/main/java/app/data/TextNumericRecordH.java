/*
 * Four Strings and a nullable Double amount, serializable through BaseSerialE.
 */
package app.data;

public class TextNumericRecordH extends BaseSerialE {
	public String name;
	public String title;
	public String url;
	public String note;
	public Double amount;
}
