/*
 * Publishes one layout resource identifier through a mutable static field.
 */
package app.widget;

public final class WidgetLayoutIds {
    public static int layoutId = R.layout.widget_chat_header_avatar;
}
