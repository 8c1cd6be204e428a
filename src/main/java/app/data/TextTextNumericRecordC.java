/*
 * name, title and nullable amount under BaseSerialE, distinct only by type.
 */
package app.data;

public class TextTextNumericRecordC extends BaseSerialE {
	public String name;
	public String title;
	public Double amount;
	
}
