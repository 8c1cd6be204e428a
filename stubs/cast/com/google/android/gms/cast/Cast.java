// Stand-in for Google Cast: the custom-message callback of a session.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {}

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
