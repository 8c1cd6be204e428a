/*
 * Static helpers for the chat widget that keep no state between calls; canShowWidget reads
 * connectivity, the shared Widget and WidgetPreferences again on every call.
 */
package app.widget2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.widget.Toast;

import app.widget.Widget;
import app.widget.WidgetStrings;

public final class WidgetUtils {
    private WidgetUtils() {
    }

    public static void log(String message) {
        Logger.d(message);
    }

    public static boolean isValidName(String name) {
        // Null fails before trim is reached; a whitespace-only name such as "  " trims to length 0
        // and fails.
        return name != null && name.trim().length() != 0;
    }

    public static boolean isValidEmail(String email) {
        // Null is checked first because matching null would throw.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The chat can be shown once its page has reported itself loaded and the device is online.
     */
    public static boolean canShowWidget(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        // The && chain stops at the first false, so while offline the Widget instance and the
        // preferences are never read.
        return network != null && network.isConnected()
                && Widget.getInstance(activity.getApplicationContext()).getWebView() != null
                && new WidgetPreferences(activity).isWidgetLoaded();
    }

    public static void showDefaultMessage(Activity activity) {
        Toast.makeText(activity, WidgetStrings.stringId, Toast.LENGTH_SHORT).show();
    }
}
