// Stand-in for Google Cast: the process's cast context, holding the session manager.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {}

    /** The context made by an earlier getSharedInstance(Context), or null. */
    public static synchronized CastContext getSharedInstance() { return instance; }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) instance = new CastContext();
        return instance;
    }

    public SessionManager getSessionManager() { return sessionManager; }
}
