/*
 * Abstract, empty Serializable base, also the declared type of the child fields.
 */
package app.data;

import java.io.Serializable;

public abstract class BaseSerialB implements Serializable {
	
}
