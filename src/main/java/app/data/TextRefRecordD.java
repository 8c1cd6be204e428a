/*
 * name and BaseSerialD ref under RecordBaseB, both null until assigned.
 */
package app.data;

public class TextRefRecordD extends RecordBaseB {
	public String name;
	public BaseSerialD ref;
}
