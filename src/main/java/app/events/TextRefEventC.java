/*
 * Holds one public name string, shaped like TextRefEventB but a distinct type.
 */
package app.events;

public class TextRefEventC {
    public String name;
}
