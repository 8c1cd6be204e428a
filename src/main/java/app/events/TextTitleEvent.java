/*
 * Event holder of a name and a title, shaped like PairEvent but separate.
 */
package app.events;

public class TextTitleEvent {
    public String name;
    public String title;
}
