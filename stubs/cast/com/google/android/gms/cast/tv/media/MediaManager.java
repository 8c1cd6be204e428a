// Stand-in for Cast TV: the receiver's media state, kept from the last load.
package com.google.android.gms.cast.tv.media;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.tv.CastReceiverContext;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaManager {
    private MediaSessionCompat.Token sessionToken;
    private MediaLoadCommandCallback loadCallback;
    private MediaCommandCallback commandCallback;
    private MediaLoadRequestData data;
    private final MediaStatusModifier mediaStatusModifier = new MediaStatusModifier();
    private int broadcasts;

    /**
     * True when the intent carries a sender's load to this started receiver, which then goes to the load callback. Here a
     * load intent (action LOAD) carries the request's JSON in its extra "loadRequestData".
     */
    public boolean onNewIntent(Intent intent) {
        CastReceiverContext context = CastReceiverContext.getInstance();
        String json = intent == null ? null : intent.getStringExtra("loadRequestData");
        if (json == null || !"com.google.android.gms.cast.tv.action.LOAD".equals(intent.getAction())
            || loadCallback == null || context == null || !context.isStarted()) return false;
        try {
            loadCallback.onLoad("sender", MediaLoadRequestData.fromJson(new JSONObject(json)));
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public void setSessionCompatToken(MediaSessionCompat.Token token) { sessionToken = token; }

    public void setMediaLoadCommandCallback(MediaLoadCommandCallback callback) { loadCallback = callback; }

    public void setMediaCommandCallback(MediaCommandCallback callback) { commandCallback = callback; }

    public void setDataFromLoad(MediaLoadRequestData loadRequestData) { data = loadRequestData; }

    public MediaLoadRequestData getData() { return data; }

    public MediaStatusModifier getMediaStatusModifier() { return mediaStatusModifier; }

    public void broadcastMediaStatus() { broadcasts++; }
}
