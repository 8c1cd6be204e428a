/*
 * One String text under ListingBaseA, identical in shape to TextHolderB.
 */
package app.data;

public class TextHolderC extends ListingBaseA {
	public String text;
	
}
