/*
 * Abstract, empty Serializable base; BinaryPairA.entry accepts any concrete subclass of it.
 */
package app.data;

import java.io.Serializable;

public abstract class RecordBaseA implements Serializable {
	
}
