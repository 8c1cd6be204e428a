/*
 * ListingBaseA subclass whose single field points at a TextBlobRecord, null until set.
 */
package app.data;

public class RefHolderA extends ListingBaseA {
	public TextBlobRecord ref;
	
}
