/*
 * Same name and BaseSerialD ref as TextRefRecord, also under RecordBaseB.
 */
package app.data;

public class TextRefRecordB extends RecordBaseB {
	public String name;
	public BaseSerialD ref;
}
