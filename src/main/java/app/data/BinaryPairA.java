/*
 * Holder pairing a byte array with any RecordBaseA subclass; it does not implement Serializable.
 */
package app.data;

public class BinaryPairA {
	public byte[] data;
	public RecordBaseA entry;
	
}
