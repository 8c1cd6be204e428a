/*
 * Field-free ListingBaseA subclass, distinguishable from its siblings only by type.
 */
package app.data;

public class PlainHolderI extends ListingBaseA {
	
}
