/*
 * name and title Strings, serializable through BaseSerialA, both initially null.
 */
package app.data;

public class TextPairRecord extends BaseSerialA {
	public String name;
	public String title;
	
}
