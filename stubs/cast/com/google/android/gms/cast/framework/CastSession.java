// Stand-in for Google Cast: a session with the stand-in device: its media client and custom messages.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CastSession extends Session {
    private final CastDevice device;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private final Map<String, Cast.MessageReceivedCallback> callbacks = new HashMap<>();
    private final List<String> sentMessages = new ArrayList<>();
    private double volume = 1.0;

    public CastSession(CastDevice device) { this.device = device; }

    public CastDevice getCastDevice() { return device; }

    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }

    /** The device's volume, 0.0 to 1.0. */
    public double getVolume() { return volume; }

    public void setVolume(double volume) { this.volume = volume; }

    /**
     * The callback is only stored; nothing here ever calls it, while the public session calls it
     * when the receiver sends on that namespace.
     */
    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
        callbacks.put(namespace, callback);
    }

    /** The stand-in device accepts every message; it keeps them, in order. */
    public PendingResult<Status> sendMessage(String namespace, String message) {
        // Nothing reaches a receiver: the message is only appended as the namespace, a space and
        // the text, and the result is always SUCCESS.
        sentMessages.add(namespace + " " + message);
        return new Done(new Status(CommonStatusCodes.SUCCESS, "sent"));
    }

    public List<String> getSentMessages() { return sentMessages; }

    private static final class Done extends PendingResult<Status> {
        private final Status status;

        Done(Status status) { this.status = status; }

        @Override public Status await() { return status; }
        @Override public Status await(long time, TimeUnit unit) { return status; }
        @Override public void cancel() {}
        @Override public boolean isCanceled() { return false; }
        @Override public void setResultCallback(ResultCallback<? super Status> callback) { callback.onResult(status); }
        @Override public void setResultCallback(ResultCallback<? super Status> callback, long time, TimeUnit unit) { callback.onResult(status); }
    }
}
