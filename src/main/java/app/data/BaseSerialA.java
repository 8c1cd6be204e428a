/*
 * Abstract, empty Serializable base; fields typed BaseSerialA can hold any concrete subclass.
 */
package app.data;

import java.io.Serializable;

public abstract class BaseSerialA implements Serializable {
	
}
