/*
 * name plus a reference to any BaseSerialD subclass, under RecordBaseB.
 */
package app.data;

public class TextRefRecord extends RecordBaseB {
	public String name;
	public BaseSerialD ref;
}
