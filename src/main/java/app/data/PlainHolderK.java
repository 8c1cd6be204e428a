/*
 * Field-free ListingBaseA subclass; only its class distinguishes an instance.
 */
package app.data;

public class PlainHolderK extends ListingBaseA {
	
}
