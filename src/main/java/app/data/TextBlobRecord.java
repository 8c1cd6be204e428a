/*
 * Holder of twenty-three public fields: thirteen Strings, a byte array, four raw Vectors, three
 * Doubles, two Booleans; not Serializable.
 */
package app.data;

import java.util.Vector;

public class TextBlobRecord {
	public String name;
	public String title;
	public byte[] data;
	
	public String url;
	public String note;
	public String label;
	public String code;
	/**
	 * Raw Vectors accept any element type without compile-time checks.
	 */
	public Vector items;
	public Vector children;
	public Vector refs;
	public Vector tags;
	public Double amount;
	public String host;
	public String path;
	public Double size;
	public Boolean flag;
	public String kind;
	public Double weight;
	public String owner;
	public Boolean active;
	public String mime;
	public String source;
	public String hash;
	
}
