/*
 * Abstract, empty Serializable base, also the declared type of every ref field.
 */
package app.data;

import java.io.Serializable;

public abstract class BaseSerialD implements Serializable {
	
}
