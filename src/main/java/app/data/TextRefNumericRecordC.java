/*
 * name, BaseSerialD ref and nullable amount, distinct from its siblings only by type.
 */
package app.data;

public class TextRefNumericRecordC extends BaseSerialE {
	public String name;
	public BaseSerialD ref;
	public Double amount;
}
