/*
 * Serializable through BlobBaseB, pairing a byte array with a MessageHolder in meta.
 */
package app.data;

public class BlobHolderA extends BlobBaseB {
	public byte[] data;
	public MessageHolder meta;
	
}
