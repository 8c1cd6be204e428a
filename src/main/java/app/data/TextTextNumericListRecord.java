/*
 * name, title, nullable Double amount and a BaseSerialB child, under BaseSerialE.
 */
package app.data;

public class TextTextNumericListRecord extends BaseSerialE {
	public String name;
	public String title;
	public Double amount;
	public BaseSerialB child;
	
}
