/*
 * Links any BaseSerialA subclass with a nullable Double amount under BaseSerialE.
 */
package app.data;

public class RefNumericRecord extends BaseSerialE {
	public BaseSerialA ref;
	public Double amount;
}
