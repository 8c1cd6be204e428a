/*
 * One String text under ListingBaseA, null until assigned.
 */
package app.data;

public class TextHolderB extends ListingBaseA {
	public String text;
	
}
