/*
 * Wraps one private SharedPreferences file holding the widget's flags, notification counters and
 * visitor token and state values. Typed getters fall back to defaults when a key is absent. Each
 * setter writes through a single shared editor and applies at once, so the next getter call in the
 * same process sees the new value.
 */
package app.widget2;

import android.content.Context;
import android.content.SharedPreferences;

public class WidgetPreferences {
    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public WidgetPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("HFCWidget_SharedPreference",
                Context.MODE_PRIVATE);
        // One editor is reused for every write; apply commits to memory at once and to disk in the
        // background.
        editor = preferences.edit();
    }

    public void clear() {
        // Removes every key in the file, so all getters then return their defaults, such as false
        // and empty tokens.
        editor.clear();
        editor.apply();
        Logger.d("HFC Widget Preference data is cleared");
    }

    /**
     * GETTERS
     **/

    public boolean isAppForeground() {
        return preferences.getBoolean("Is_App_Foreground", false);
    }

    public boolean isWidgetLoaded() {
        return preferences.getBoolean("Is_Widget_Loaded", false);
    }

    public boolean isWidgetVisible() {
        return preferences.getBoolean("Is_Widget_Visible", false);
    }

    public Double getLastNotificationTimestamp() {
        // SharedPreferences has no double type, so the timestamp is kept as text; an absent key
        // yields 0.0.
        return Double.parseDouble(preferences.getString("Last_Notification_Timestamp", "0.0"));
    }

    public long getLatestNotificationCount() {
        return preferences.getLong("Latest_Notification_Count", 0);
    }

    public long getLatestUnreadCount() {
        return preferences.getLong("Latest_Unread_Count", 0);
    }

    public String getVisitorAccessToken() {
        // Tokens default to an empty string rather than null when never set.
        return preferences.getString("Visitor_Access_Token", "");
    }

    public String getVisitorSessionToken() {
        return preferences.getString("Visitor_Session_Token", "");
    }

    public String getVisitorState() {
        return preferences.getString("Visitor_State", "");
    }

    /**
     * SETTERS
     **/

    public void setAppForeground(boolean appForeground) {
        editor.putBoolean("Is_App_Foreground", appForeground).apply();
    }

    public void setWidgetLoaded(boolean widgetLoaded) {
        editor.putBoolean("Is_Widget_Loaded", widgetLoaded).apply();
    }

    public void setWidgetVisible(boolean widgetVisible) {
        editor.putBoolean("Is_Widget_Visible", widgetVisible).apply();
    }

    public void setLastNotificationTimestamp(Double timestamp) {
        // String.valueOf turns 1.5 into "1.5", which the getter parses back to 1.5.
        editor.putString("Last_Notification_Timestamp", String.valueOf(timestamp)).apply();
    }

    public void setLatestNotificationCount(long latestNotificationCount) {
        editor.putLong("Latest_Notification_Count", latestNotificationCount).apply();
    }

    public void setLatestUnreadCount(long latestUnreadCount) {
        editor.putLong("Latest_Unread_Count", latestUnreadCount).apply();
    }

    public void setVisitorAccessToken(String token) {
        // Passing null to putString removes the key, so the getter then returns the empty default.
        editor.putString("Visitor_Access_Token", token).apply();
    }

    public void setVisitorSessionToken(String token) {
        editor.putString("Visitor_Session_Token", token).apply();
    }

    public void setVisitorState(String state) {
        editor.putString("Visitor_State", state).apply();
    }
}
