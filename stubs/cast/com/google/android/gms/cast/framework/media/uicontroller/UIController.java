// Stand-in for Google Cast: a view controller that follows the session's media status.
package com.google.android.gms.cast.framework.media.uicontroller;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class UIController {
    private RemoteMediaClient remoteMediaClient;

    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }

    public void onSessionConnected(CastSession session) { remoteMediaClient = session.getRemoteMediaClient(); }

    public void onSessionEnded() { remoteMediaClient = null; }

    /**
     * No code here calls this; the public framework calls it on each status change.
     */
    public void onMediaStatusUpdated() {}

    public void onSendingRemoteMediaRequest() {}
}
