package app.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;

import app.api.ApiCallback;
import app.api.ApiError;
import app.widget2.WidgetPreferences;

/**
 * Shows the chat page that Widget keeps loaded ("com.dranorex.widget.ShowWidget") and hands it the
 * user info set on Widget; when left, hands the visitor's chat to SessionManager's notification polling.
 */
public class WidgetActivity extends Activity {
    private WebView webView;
    private WidgetPreferences widgetPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetPreferences = new WidgetPreferences(this);
        Widget widget = Widget.getInstance(getApplicationContext());
        webView = widget.getWebView();
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        setContentView(webView);
        UserInfo userInfo = widget.getUserInfo();
        if (userInfo != null) {
            webView.evaluateJavascript("setVisitorInfo(" + JSONObject.quote(userInfo.getName()) + ", "
                    + JSONObject.quote(userInfo.getEmail()) + ", " + JSONObject.quote(userInfo.getPhone()) + ")", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        widgetPreferences.setWidgetVisible(true);
    }

    @Override
    protected void onPause() {
        widgetPreferences.setWidgetVisible(false);
        // Left with a chat going on, the app polls its notifications in a session of its own, made
        // from the visitor access token that the page handed over.
        String visitorAccessToken = widgetPreferences.getVisitorAccessToken();
        if (visitorAccessToken.length() != 0 && !widgetPreferences.getVisitorState().equals("passive")) {
            final Context context = getApplicationContext();
            SessionManager.getInstance().startNewSession(context, visitorAccessToken, new ApiCallback.Listener() {
                @Override
                public void onSuccess(Object response) {
                    SessionManager.getInstance().pollMessages(context);
                }

                @Override
                public void onError(ApiError error) {
                }
            });
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        super.onDestroy();
    }
}
