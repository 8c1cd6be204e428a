/*
 * Abstract, empty Serializable base; NumericPair.entry accepts any concrete subclass of it.
 */
package app.data;

import java.io.Serializable;

public abstract class RecordBaseB implements Serializable {
	
}
