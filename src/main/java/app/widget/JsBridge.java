/*
 * Receives calls from the widget's web page and turns them into preference writes and native
 * callbacks. One shared instance, built with the first context passed in, is attached to the
 * WebView by Widget. Its JavascriptInterface methods record the loaded state, visitor token and
 * visitor state in WidgetPreferences and notify the optional WidgetCallback.
 */
package app.widget;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.widget2.WidgetCallback;
import app.widget2.WidgetPreferences;
import app.widget2.WidgetUtils;

public class JsBridge {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance from other
     * threads.
     */
    private static volatile JsBridge instance = null;
    private Context appContext;
    private WidgetCallback callback;
    private WidgetPreferences widgetPreferences;

    private JsBridge(Context appContext) {
        this.appContext = appContext;
        this.widgetPreferences = new WidgetPreferences(appContext);
    }

    /**
     * Only the first call's context is kept; later calls return the existing bridge and ignore
     * their argument.
     */
    public static JsBridge getInstance(Context appContext) {
        if (instance == null) {
            synchronized (JsBridge.class) {
                if (instance == null) {
                    instance = new JsBridge(appContext);
                }
            }
        }
        return instance;
    }

    public void clearCallback() {
        this.callback = null;
    }

    public void setCallback(WidgetCallback widgetCallback) {
        this.callback = widgetCallback;
    }

    @JavascriptInterface
    public void writeLog(String log) {
        WidgetUtils.log(log);
    }

    @JavascriptInterface
    public void onWidgetLoaded(String isWidgetLoaded) {
        WidgetUtils.log(isWidgetLoaded);
        this.widgetPreferences.setWidgetLoaded(true);
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }

    @JavascriptInterface
    public void onVisitorAccessTokenChanged(String visitorAccessToken) {
        WidgetUtils.log("onVisitorAccessTokenChanged called");
        this.widgetPreferences.setVisitorAccessToken(visitorAccessToken);
    }

    @JavascriptInterface
    public void onVisitorStateChanged(String visitorState) {
        WidgetUtils.log("onVisitorStateChanged called : " + visitorState);
        this.widgetPreferences.setVisitorState(visitorState);
    }

    @JavascriptInterface
    public void onVisitorEndChat() {
        WidgetUtils.log("onVisitorEndChat called ");
        if (this.callback != null) {
            WidgetUtils.log("onEndChatSession Callback is called ");
            this.callback.handleResponse(null);
            clearCallback();
            return;
        }
        WidgetUtils.log("onEndChatSession Callback is not called ");
        this.widgetPreferences.clear();
        this.widgetPreferences.setWidgetLoaded(true);
    }
}
