// Stand-in for the chat vendor SDK's session client, whose server can't be had: talks to the chat host of ChatHttp.
package app.api;

import android.content.Context;

import app.data.VectorListHolder;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {
    private final String sessionToken;

    public ApiClient(Context context, byte[] sessionToken) {
        this.sessionToken = new String(sessionToken, StandardCharsets.UTF_8);
    }

    public void setMobileSession(ApiCallback.Listener listener) {
        ChatHttp.post("session/mobile", session(), body -> body, listener);
    }

    /**
     * Asks for the notifications after the first count ones; each arrives as
     * {"type": simple name of an app.data record, its public fields...} and is answered as a
     * VectorListHolder of those records.
     */
    public void pollMessages(long count, ApiCallback.Listener listener) {
        JSONObject body = session();
        try {
            body.put("count", count);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        ChatHttp.post("notifications", body, reply -> {
            VectorListHolder holder = new VectorListHolder();
            holder.items = new Vector<>();
            JSONArray notifications = reply.getJSONArray("notifications");
            for (int i = 0; i < notifications.length(); i++) {
                holder.items.add(record(notifications.getJSONObject(i)));
            }
            return holder;
        }, listener);
    }

    public void closeSession(ApiCallback.Listener listener) {
        ChatHttp.post("session/close", session(), body -> body, listener);
    }

    public void deactivateUser(ApiCallback.Listener listener) {
        ChatHttp.post("visitor/deactivate", session(), body -> body, listener);
    }

    private JSONObject session() {
        return ChatHttp.json("session_token", sessionToken);
    }

    private static Object record(JSONObject json) throws Exception {
        Object record = Class.forName("app.data." + json.getString("type")).getDeclaredConstructor().newInstance();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equals("type") || json.isNull(key)) {
                continue;
            }
            Field field = record.getClass().getField(key);
            Object value = json.get(key);
            if (field.getType() == Double.class) {
                value = ((Number) value).doubleValue();
            } else if (value instanceof JSONObject) {
                value = record((JSONObject) value);
            }
            field.set(record, value);
        }
        return record;
    }
}
