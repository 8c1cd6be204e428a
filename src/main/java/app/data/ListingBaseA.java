/*
 * Abstract, empty Serializable base for the PlainHolder, TextHolderB/C, RefHolderA and
 * VectorListHolder classes.
 */
package app.data;

import java.io.Serializable;

public abstract class ListingBaseA implements Serializable {
	
}
