/*
 * Six String fields and one nullable Double amount, serializable through BaseSerialE.
 */
package app.data;

public class SevenTextNumericRecord extends BaseSerialE {
	public String name;
	public String title;
	public String url;
	public String note;
	public String label;
	
	public String code;
	public Double amount;
	
}
