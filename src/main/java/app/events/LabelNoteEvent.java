/*
 * Event holder with a note and a label, both public mutable strings.
 */
package app.events;

public class LabelNoteEvent {
    public String note;
    public String label;
}
