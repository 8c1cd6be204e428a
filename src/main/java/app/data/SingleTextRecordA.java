/*
 * One String text under BaseSerialB, so it fits any BaseSerialB child field.
 */
package app.data;

public class SingleTextRecordA extends BaseSerialB {
	public String text;
	
}
