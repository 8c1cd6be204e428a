/*
 * Field-free concrete subclass of BaseSerialA, distinguishable from its siblings only by type.
 */
package app.data;

public class EmptyRecordD extends BaseSerialA {
	
}
