/*
 * Abstract, empty Serializable base extended by BlobHolderA and TextHolderA.
 */
package app.data;

import java.io.Serializable;

public abstract class BlobBaseB implements Serializable {
	
}
