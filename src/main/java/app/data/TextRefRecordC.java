/*
 * name and BaseSerialD ref under RecordBaseB, distinct from its siblings only by type.
 */
package app.data;

public class TextRefRecordC extends RecordBaseB {
	public String name;
	public BaseSerialD ref;
}
