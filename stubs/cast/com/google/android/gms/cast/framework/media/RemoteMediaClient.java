// Stand-in for Google Cast: the media client of a session with the stand-in device; a load becomes its status.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class RemoteMediaClient {
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<ProgressListener, Long> progressListeners = new ConcurrentHashMap<>();
    private MediaStatus mediaStatus;
    private MediaLoadRequestData loaded;
    private int queueMoves;

    public void registerCallback(Callback callback) { callbacks.addIfAbsent(callback); }

    public void unregisterCallback(Callback callback) { callbacks.remove(callback); }

    public void addProgressListener(ProgressListener listener, long periodMs) { progressListeners.put(listener, periodMs); }

    public void removeProgressListener(ProgressListener listener) { progressListeners.remove(listener); }

    public MediaStatus getMediaStatus() { return mediaStatus; }

    public MediaLoadRequestData getLoadedRequest() { return loaded; }

    /** The device takes the request as what it plays and reports the new status. */
    public void load(MediaLoadRequestData request) {
        // Applies the request at once and returns nothing, where the public method returns a
        // pending result; each callback and progress listener is told synchronously, and progress
        // is reported only here, once, with the request's start time.
        loaded = request;
        JSONObject custom = request.getMediaInfo() != null ? request.getMediaInfo().getCustomData() : null;
        mediaStatus = new MediaStatus(request.getMediaInfo(), new long[0], custom);
        for (Callback callback : callbacks) callback.onSendingRemoteMediaRequest();
        for (Callback callback : callbacks) callback.onStatusUpdated();
        long duration = request.getMediaInfo() != null ? request.getMediaInfo().getStreamDuration() : 0;
        for (ProgressListener listener : progressListeners.keySet()) listener.onProgressUpdated(request.getCurrentTime(), duration);
    }

    /**
     * Only counts the move, up or down; the media status stays as it was.
     */
    public void queueNext(JSONObject customData) { queueMoves++; for (Callback c : callbacks) c.onQueueStatusUpdated(); }

    public void queuePrev(JSONObject customData) { queueMoves--; for (Callback c : callbacks) c.onQueueStatusUpdated(); }

    public int getQueueMoves() { return queueMoves; }

    public abstract static class Callback {
        public void onStatusUpdated() {}
        public void onMetadataUpdated() {}
        public void onQueueStatusUpdated() {}
        public void onPreloadStatusUpdated() {}
        public void onSendingRemoteMediaRequest() {}
        public void onAdBreakStatusUpdated() {}
        public void onMediaError(MediaError mediaError) {}
    }

    public interface Listener {
        void onStatusUpdated();
        void onMetadataUpdated();
        void onQueueStatusUpdated();
        void onPreloadStatusUpdated();
        void onSendingRemoteMediaRequest();
        void onAdBreakStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }
}
