/*
 * Field-free concrete subclass of BaseSerialA; only its class distinguishes an instance.
 */
package app.data;

public class EmptyRecordB extends BaseSerialA {
	
}
