/*
 * Pairing of a boxed Double with any RecordBaseB subclass; it does not implement Serializable.
 */
package app.data;

public class NumericPair {
	public Double amount;
	public RecordBaseB entry;
	
}
