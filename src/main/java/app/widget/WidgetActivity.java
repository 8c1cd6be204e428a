package app.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;

import app.widget2.WidgetPreferences;

/**
 * Shows the chat page that Widget keeps loaded ("com.dranorex.widget.ShowWidget") and hands it the
 * user info set on Widget.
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
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        super.onDestroy();
    }
}
