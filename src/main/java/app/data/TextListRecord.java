/*
 * name plus a raw Vector items under RecordBaseB; element types are unchecked.
 */
package app.data;

import java.util.Vector;

public class TextListRecord extends RecordBaseB {
	public String name;
	
	public Vector items;
	
}
