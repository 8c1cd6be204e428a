/*
 * Embeds a chat web page in the app and manages its lifecycle. init, effective only on its first
 * call, stores the license and embed tokens, builds the page URL from them, creates a
 * JavaScript-enabled WebView with JsBridge attached, registers a process lifecycle observer and
 * initializes phone validation. The WebView, context, tokens and URL are static and shared; logout
 * wipes stored state and reloads the page, and showWidget starts the chat screen by intent action.
 */
package app.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.events.NotificationEventListener;
import app.widget2.AppLifecycleObserver;
import app.widget2.PhoneNumberValidator;
import app.widget2.WidgetPreferences;
import app.widget2.WidgetUtils;

import com.dranorex.hfcvsdk.WidgetException;

public class Widget {
    private static String embedToken = "";
    private static String licenseToken = "";
    private static AppLifecycleObserver lifecycleObserver = null;
    /**
     * Overwritten by every getInstance call, so loadWidget and logout use the most recent context
     * passed in.
     */
    private static Context appContext = null;
    private static WebView webView = null;
    private static Widget instance = null;
    private static String widgetUrl = "";
    /**
     * Read by SessionManager when turning polled notifications into events; null means
     * notifications are accepted without events.
     */
    private NotificationEventListener eventListener = null;
    private UserInfo userInfo = null;
    private boolean userInfoValid = false;

    private Widget() {
    }

    private static void registerLifecycleObserver(Application app) {
        lifecycleObserver = new AppLifecycleObserver(app);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * The instance is built once under double-checked locking, but appContext is replaced on each
     * call even when it already exists.
     */
    public static Widget getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (Widget.class) {
                if (instance == null) {
                    instance = new Widget();
                }
            }
        }
        return instance;
    }

    public static Widget init(Application app, String authToken, String visitorIdentifier) {
        // Later calls skip setup and ignore their arguments; tokens are stored before
        // buildUrlAndLoad because the URL embeds them, and getInstance runs first because
        // loadWidget builds the WebView from appContext.
        if (instance == null) {
            getInstance(app.getApplicationContext());
            setLicenseToken(authToken);
            setEmbedToken(visitorIdentifier);
            buildUrlAndLoad();
            registerLifecycleObserver(app);
            PhoneNumberValidator.initialize(app.getApplicationContext());
        }
        return instance;
    }

    /**
     * Builds a fresh WebView on each call, replacing the static one; contents debugging follows
     * the app's debuggable flag, and the page reaches JsBridge as AndroidWidgetEventListener.
     */
    public static void loadWidget() {
        webView = new WebView(appContext);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebView.setWebContentsDebuggingEnabled((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        try {
            JsBridge jsBridge = JsBridge.getInstance(appContext);
            webView.addJavascriptInterface(jsBridge, "AndroidWidgetEventListener");
            WidgetUtils.log("Widget URL loading");
            webView.loadUrl(widgetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setEmbedToken(String token) {
        // A null or empty token leaves the field at its previous value, an empty string on first
        // use; the exception is caught right here, so init continues with an empty URL segment.
        if (token != null && token.length() != 0) {
            embedToken = token;
            return;
        }
        try {
            throw new WidgetException("Embed Token is null or empty!!!");
        } catch (WidgetException we) {
            we.printStackTrace();
        }
    }

    private static void setLicenseToken(String token) {
        // Handled like setEmbedToken: an invalid token only prints a stack trace and the field is
        // unchanged.
        if (token != null && token.length() != 0) {
            licenseToken = token;
            return;
        }
        try {
            throw new WidgetException("License Token is null or empty!!!");
        } catch (WidgetException we) {
            we.printStackTrace();
        }
    }

    private static void buildUrlAndLoad() {
        // With the wbtvd.api.url property set, the chat page is loaded from that server instead.
        String api = System.getProperty("wbtvd.api.url");
        // Example: with embed token abc and license token xyz the URL ends in
        // chat/v-sdk/android/abc?licenseToken=xyz, with the tokens appended as given.
        widgetUrl = (api != null ? api + "chat/" : "https://happyfoxchat.com/") + "chat/v-sdk/android/" + embedToken + "?licenseToken=" + licenseToken;
        loadWidget();
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public NotificationEventListener getEventListener() {
        return this.eventListener;
    }

    public WebView getWebView() {
        return webView;
    }

    public void unregisterLifecycleObserver() {
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    /**
     * Does nothing until the page has reported itself loaded; otherwise it clears preferences,
     * marks the widget unloaded, deletes all WebStorage data and builds a new WebView, so views
     * fetched earlier from getWebView are no longer current.
     */
    public void logout() {
        WidgetPreferences widgetPreferences = new WidgetPreferences(appContext);
        WidgetUtils.log("Widget Loaded status during logout : " + widgetPreferences.isWidgetLoaded());
        if (widgetPreferences.isWidgetLoaded()) {
            widgetPreferences.clear();
            widgetPreferences.setWidgetLoaded(false);
            WebStorage.getInstance().deleteAllData();
            webView = null;
            loadWidget();
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        try {
            // Each check assigns userInfoValid in turn, so it ends with the last check run: the
            // phone check when a phone is given, otherwise the email check; an invalid name with a
            // valid email and empty phone leaves it true.
            boolean isValidName = WidgetUtils.isValidName(userInfo.getName());
            this.userInfoValid = isValidName;
            if (!isValidName) {
                Log.w("HFCVSDKLog", "HFCUserInfo : Invalid Name");
            }
            this.userInfoValid = WidgetUtils.isValidName(userInfo.getEmail());
            boolean isValidEmail = WidgetUtils.isValidEmail(userInfo.getEmail());
            this.userInfoValid = isValidEmail;
            if (!isValidEmail) {
                Log.w("HFCVSDKLog", "HFCUserInfo : Invalid Email");
            }
            // An empty phone skips validation; a null phone or null userInfo throws, is caught
            // below, and leaves the stored userInfo unchanged.
            if (userInfo.getPhone().length() != 0) {
                boolean isValidPhoneNumber = PhoneNumberValidator.getInstance().isValidPhoneNumber(userInfo.getPhone());
                this.userInfoValid = isValidPhoneNumber;
                if (!isValidPhoneNumber) {
                    Log.w("HFCVSDKLog", "HFCUserInfo : Invalid Phone");
                }
            }
            // Stored whether or not the checks passed; only the logs and userInfoValid record the
            // outcome.
            this.userInfo = userInfo;
        } catch (Exception e) {
            e.printStackTrace();
            WidgetUtils.log("" + e.getMessage());
        }
    }

    public void showWidget(Activity activity) {
        // When the widget cannot be shown, the WidgetStrings message is logged and a default
        // message shown instead of starting the activity.
        if (WidgetUtils.canShowWidget(activity)) {
            Intent intent = new Intent("com.dranorex.widget.ShowWidget");
            activity.startActivity(intent);
        } else {
            WidgetUtils.log(activity.getString(WidgetStrings.stringId));
            WidgetUtils.showDefaultMessage(activity);
        }
    }

    public void setEventListener(NotificationEventListener listener) {
        this.eventListener = listener;
    }
}
