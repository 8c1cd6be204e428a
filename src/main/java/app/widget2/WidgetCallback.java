/*
 * Callback pair: handleResponse receives a JSON object, onFailure carries no details.
 */
package app.widget2;

import org.json.JSONObject;

public interface WidgetCallback {
    void handleResponse(JSONObject response);

    void onFailure();
}
