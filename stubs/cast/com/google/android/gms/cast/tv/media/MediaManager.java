// Stand-in for Cast TV: the receiver's media state, kept from the last load.
package com.google.android.gms.cast.tv.media;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import com.google.android.gms.cast.MediaLoadRequestData;

public class MediaManager {
    private MediaSessionCompat.Token sessionToken;
    private MediaLoadCommandCallback loadCallback;
    private MediaCommandCallback commandCallback;
    private MediaLoadRequestData data;
    private final MediaStatusModifier mediaStatusModifier = new MediaStatusModifier();
    private int broadcasts;

    /** True when the intent carries a cast load; no sender reaches this receiver here. */
    public boolean onNewIntent(Intent intent) { return false; }

    public void setSessionCompatToken(MediaSessionCompat.Token token) { sessionToken = token; }

    public void setMediaLoadCommandCallback(MediaLoadCommandCallback callback) { loadCallback = callback; }

    public void setMediaCommandCallback(MediaCommandCallback callback) { commandCallback = callback; }

    public void setDataFromLoad(MediaLoadRequestData loadRequestData) { data = loadRequestData; }

    public MediaLoadRequestData getData() { return data; }

    public MediaStatusModifier getMediaStatusModifier() { return mediaStatusModifier; }

    public void broadcastMediaStatus() { broadcasts++; }
}
