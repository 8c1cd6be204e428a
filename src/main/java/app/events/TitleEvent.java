/*
 * Event holder of one public title string, null until assigned.
 */
package app.events;

public class TitleEvent {
    public String title;
}
