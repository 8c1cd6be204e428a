/*
 * Five String fields plus a nullable Double amount, serializable through BaseSerialE.
 */
package app.data;

public class SixTextNumericRecord extends BaseSerialE {
	public String name;
	public String title;
	public String url;
	public String note;
	public String label;
	public Double amount;
	
}
