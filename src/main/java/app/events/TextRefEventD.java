/*
 * Holds one public name string; only its class tells it apart from B and C.
 */
package app.events;

public class TextRefEventD {
    public String name;
}
