/*
 * Non-Serializable holder grouping strings, bytes, four boxed flags, raw Vectors and a
 * TextPairHolder status; it has no methods.
 */
package app.data;

import java.util.Vector;

public class MessageHolder {
	public String id;
	public byte[] data;
	public String name;
	public String title;
	public String kind;
	public Vector parts;
	public Vector tags;
	public TextPairHolder status;
	
	public Boolean flagA;
	public Boolean flagB;
	public Boolean flagC;
	
	public String text;
	public Vector children;
	
	public Boolean flagD;
	public String note;
	
}
