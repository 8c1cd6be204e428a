/*
 * One String text under BaseSerialD, so it fits any BaseSerialD ref field.
 */
package app.data;

public class SingleTextRecordJ extends BaseSerialD {
	
	public String text;
}
