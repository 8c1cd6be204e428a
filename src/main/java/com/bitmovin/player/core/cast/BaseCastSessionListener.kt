/*
 * Gives every CastSession listener callback an empty body. A subclass then overrides only the
 * session events it reacts to, and every other event is ignored.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

internal abstract class BaseCastSessionListener: SessionManagerListener<CastSession> {
    override fun onSessionStarting(castSession: CastSession) {}

    override fun onSessionEnding(castSession: CastSession) {}

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {}

    override fun onSessionSuspended(castSession: CastSession, reason: Int) {}

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {}

    /**
     * The end error code is discarded here, so a subclass that needs it must override this method.
     */
    override fun onSessionEnded(castSession: CastSession, error: Int) {}

    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {}

    override fun onSessionStartFailed(castSession: CastSession, error: Int) {}
}
