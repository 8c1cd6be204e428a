/*
 * name, title and nullable amount under BaseSerialE, same shape as TextTextNumericRecord.
 */
package app.data;

public class TextTextNumericRecordB extends BaseSerialE {
	public String name;
	public String title;
	public Double amount;
	
}
