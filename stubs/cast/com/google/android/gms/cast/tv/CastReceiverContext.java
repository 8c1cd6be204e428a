// Stand-in for Cast TV: the receiver side on an Android TV; a sender reaches it only while started.
package com.google.android.gms.cast.tv;

import android.content.Context;
import com.google.android.gms.cast.tv.media.MediaManager;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastReceiverContext {
    private static CastReceiverContext instance;
    private final MediaManager mediaManager = new MediaManager();
    private final CopyOnWriteArrayList<EventCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean started;

    private CastReceiverContext() {}

    public static synchronized void initInstance(Context context) {
        if (instance == null) instance = new CastReceiverContext();
    }

    /** The context made by initInstance, or null on a device that did not make one. */
    public static synchronized CastReceiverContext getInstance() { return instance; }

    public void start() { started = true; }

    public void stop() { started = false; }

    /** Senders reach a receiver only while its context is started (stand-in's own accessor). */
    public boolean isStarted() { return started; }

    public MediaManager getMediaManager() { return mediaManager; }

    public void registerEventCallback(EventCallback callback) { callbacks.addIfAbsent(callback); }

    public void unregisterEventCallback(EventCallback callback) { callbacks.remove(callback); }

    public abstract static class EventCallback {
        public void onSenderConnected(SenderInfo senderInfo) {}
        public void onSenderDisconnected(SenderDisconnectedEventInfo eventInfo) {}
    }
}
