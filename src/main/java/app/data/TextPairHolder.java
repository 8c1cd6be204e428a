/*
 * name and value String pair that does not implement Serializable; MessageHolder.status holds one.
 */
package app.data;

public class TextPairHolder {
	
	public String name;
	public String value;
}
