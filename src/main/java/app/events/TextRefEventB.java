/*
 * Event holder of one public, mutable name string, null until assigned.
 */
package app.events;

public class TextRefEventB {
    public String name;
}
