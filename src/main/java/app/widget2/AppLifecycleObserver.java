/*
 * Reacts to the app moving between foreground and background, keeping all state in
 * WidgetPreferences so it persists across starts. On start it loads the widget if not yet loaded,
 * marks the app foreground and may start message polling. On stop it only clears the foreground
 * flag.
 */
package app.widget2;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.widget.SessionManager;
import app.widget.Widget;

public class AppLifecycleObserver implements DefaultLifecycleObserver {
    private WidgetPreferences widgetPreferences;
    private Context context;

    public AppLifecycleObserver(Context context) {
        this.context = context;
        widgetPreferences = new WidgetPreferences(context);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Logger.d("App is in foreground!!!");
        if (!widgetPreferences.isWidgetLoaded()) {
            Widget.loadWidget();
        }
        // Written before the check below, which reads this flag back.
        widgetPreferences.setAppForeground(true);
        if (widgetPreferences.getVisitorSessionToken() != null && widgetPreferences.getVisitorSessionToken().length() > 0 && widgetPreferences.isAppForeground()) {
            // Polling starts only with a non-empty session token, the widget hidden and a visitor
            // state other than "passive".
            if (!widgetPreferences.isWidgetVisible() && !widgetPreferences.getVisitorState().equals("passive")) {
                SessionManager.getInstance().pollMessages(context);
            }
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Logger.d("App is in background!!!");
        widgetPreferences.setAppForeground(false);
    }
}
