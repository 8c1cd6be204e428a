/*
 * One String text under BlobBaseB, a sibling type of BlobHolderA.
 */
package app.data;

public class TextHolderA extends BlobBaseB {
	public String text;
	
}
