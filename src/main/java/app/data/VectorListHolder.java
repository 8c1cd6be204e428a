/*
 * ListingBaseA subclass wrapping one raw Vector items, null until assigned.
 */
package app.data;

import java.util.Vector;

public class VectorListHolder extends ListingBaseA {
	
	public Vector items;
	
}
