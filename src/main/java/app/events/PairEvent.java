/*
 * Event holder of a name and a title, both public mutable strings.
 */
package app.events;

public class PairEvent {
    public String name;
    public String title;
}
