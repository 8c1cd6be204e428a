/*
 * Abstract, empty Serializable base shared by the records carrying a Double amount.
 */
package app.data;

import java.io.Serializable;

public abstract class BaseSerialE implements Serializable {
	
}
