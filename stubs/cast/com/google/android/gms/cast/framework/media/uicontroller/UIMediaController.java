// Stand-in for Google Cast: binds the expanded controller's views to the session's media client.
package com.google.android.gms.cast.framework.media.uicontroller;

import android.app.Activity;
import android.view.View;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class UIMediaController {
    private final Activity activity;

    public UIMediaController(Activity activity) { this.activity = activity; }

    private RemoteMediaClient client() {
        CastContext context = CastContext.getSharedInstance();
        CastSession session = context == null ? null : context.getSessionManager().getCurrentCastSession();
        return session == null ? null : session.getRemoteMediaClient();
    }

    /**
     * Only tags the view with the step, negative for rewind; no click seeks, unlike the public
     * binding.
     */
    public void bindViewToRewind(View view, long skipStepMs) { view.setTag(-skipStepMs); }

    public void bindViewToForward(View view, long skipStepMs) { view.setTag(skipStepMs); }

    public void bindViewToClosedCaption(View view) { view.setEnabled(client() != null); }

    public void bindViewToUIController(View view, UIController controller) {
        CastContext context = CastContext.getSharedInstance(activity);
        CastSession session = context.getSessionManager().getCurrentCastSession();
        if (session != null) controller.onSessionConnected(session);
    }
}
