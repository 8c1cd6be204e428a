/*
 * One String text under BaseSerialB, field-for-field identical to SingleTextRecordA.
 */
package app.data;

public class SingleTextRecordF extends BaseSerialB {
	public String text;
	
}
