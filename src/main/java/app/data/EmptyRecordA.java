/*
 * Field-free concrete subclass of BaseSerialA; instances carry no state beyond their class.
 */
package app.data;

public class EmptyRecordA extends BaseSerialA {
	
}
