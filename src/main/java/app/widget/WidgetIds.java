/*
 * Publishes two resource identifiers through mutable static int fields.
 */
package app.widget;

public final class WidgetIds {
    public static int dimenId = R.id.activity_vertical_margin;
    public static int rowHeader = R.id.row_header;
}
