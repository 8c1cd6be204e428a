/*
 * Same name, ref and amount fields as TextRefNumericRecord, under BaseSerialE.
 */
package app.data;

public class TextRefNumericRecordB extends BaseSerialE {
	
	public String name;
	public BaseSerialD ref;
	public Double amount;
}
