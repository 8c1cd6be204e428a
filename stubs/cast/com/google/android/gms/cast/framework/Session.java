// Stand-in for Google Cast: a session with a cast device.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private boolean connected;

    public boolean isConnected() { return connected; }

    void setConnected(boolean connected) { this.connected = connected; }
}
