/*
 * Keeps a stored foreground flag in sync with the app's lifecycle start and stop events. On each
 * start it reinitializes the session if the flag was false, then restarts the tracker when the
 * stored settings allow it.
 */
package com.dranorex.hfcvsdk.utils;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core.SdkTracker;
import core.SessionInitializer;

public class GlobalAppStatusObserver implements LifecycleObserver {
    private Context appContext;
    private SdkSettings appSettings;

    public GlobalAppStatusObserver(Context context) {
        appContext = context;
        appSettings = new SdkSettings(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        SdkLogger.d("App is in background!!!");
        appSettings.setAppInForeground(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        SdkLogger.d("App is in foreground!!!");

        // The flag is read before it is set to true, so init runs only when the stored value was
        // false, as after onBackground.
        if(!appSettings.isAppInForeground()) SessionInitializer.init();
        appSettings.setAppInForeground(true);

        // Restart tracking only when a session token exists and the current mode allows it
        if(appSettings.getSessionToken()!=null && appSettings.getSessionToken().length()>0 && appSettings.isTrackingEnabled() && !appSettings.isConnected() && !appSettings.getMode().equals("passive"))
            SdkTracker.getInstance().start(appContext);

    }
}
