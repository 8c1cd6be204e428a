package app.widget2;

import android.util.Log;

/**
 * Debug log of the chat widget, under the tag its other messages use.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("HFCVSDKLog", message);
    }
}
