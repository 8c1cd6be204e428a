// Stand-in for Google Cast: the current session with the stand-in device and its listeners.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {
    private final CopyOnWriteArrayList<SessionManagerListener<Session>> listeners = new CopyOnWriteArrayList<>();
    private CastSession current;

    public CastSession getCurrentCastSession() { return current; }

    public Session getCurrentSession() { return current; }

    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.addIfAbsent((SessionManagerListener<Session>) listener);
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) { listeners.addIfAbsent(listener); }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.remove(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) { listeners.remove(listener); }

    /** Connects to [device] (the route the cast button chose) and tells the listeners. */
    public void startSession(CastDevice device) {
        CastSession session = new CastSession(device);
        for (SessionManagerListener<Session> l : listeners) l.onSessionStarting(session);
        session.setConnected(true);
        current = session;
        // The device's friendly name goes where the public callback passes a session id.
        for (SessionManagerListener<Session> l : listeners) l.onSessionStarted(session, device.getFriendlyName());
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) return;
        for (SessionManagerListener<Session> l : listeners) l.onSessionEnding(session);
        session.setConnected(false);
        current = null;
        for (SessionManagerListener<Session> l : listeners) l.onSessionEnded(session, 0);
    }
}
