/*
 * name, nullable Double amount and a raw Vector items under BaseSerialE.
 */
package app.data;

import java.util.Vector;

public class TextNumericRecordA extends BaseSerialE {
	public String name;
	public Double amount;
	
	public Vector items;
	
}
