/*
 * Concrete, field-free subclass of BaseSerialA, so it can be instantiated directly.
 */
package app.data;

public class BaseSerialC extends BaseSerialA {

}
