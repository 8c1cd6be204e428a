/*
 * Generic abstract base type with no members of its own.
 */
package app.base;

public abstract class Box<T> {

}
