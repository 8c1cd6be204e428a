/*
 * name, title and a reference to any BaseSerialB subclass, under RecordBaseB.
 */
package app.data;

public class TripleRefRecord extends RecordBaseB {
	public String name;
	
	public String title;
	public BaseSerialB child;
	
}
