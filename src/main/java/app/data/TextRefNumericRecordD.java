/*
 * name, BaseSerialD ref and nullable amount, field-for-field identical to TextRefNumericRecordC.
 */
package app.data;

public class TextRefNumericRecordD extends BaseSerialE {
	public String name;
	public BaseSerialD ref;
	public Double amount;
}
