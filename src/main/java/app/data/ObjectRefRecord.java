/*
 * References any BaseSerialA subclass through target, which is serialized along with it.
 */
package app.data;

public class ObjectRefRecord extends RecordBaseB {
	public BaseSerialA target;
	
}
