/*
 * Serializable through BaseSerialD, carrying two public String fields, name and title.
 */
package app.data;

public class BaseRecordA extends BaseSerialD {
	
	public String name;
	public String title;
	
}
