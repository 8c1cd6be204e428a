/*
 * Two Strings, first and second, serializable through BaseSerialA and usable as target.
 */
package app.data;

public class TextPair extends BaseSerialA {
	
	public String first;
	public String second;
	
}
