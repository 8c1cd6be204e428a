/*
 * Holds the string resource that Widget.showWidget logs when the widget cannot be shown.
 */
package app.widget;

public final class WidgetStrings {
    public static int stringId = R.string.abc_capital_on;
}
