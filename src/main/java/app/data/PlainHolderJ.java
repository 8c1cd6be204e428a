/*
 * Field-free ListingBaseA subclass; instances carry no state beyond their class.
 */
package app.data;

public class PlainHolderJ extends ListingBaseA {
	
}
