/*
 * Attaches the session listener to the Cast session manager on construction and detaches it on
 * dispose.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

/**
 * Handles registering and de-registering the [CastSessionListener] to the
 * Cast SDK.
 */
internal class CastSessionListenerRegistration(
    private val castContext: CastContext,
    private val castSessionListener: CastSessionListener
) : Disposable {

    init {
        castContext.sessionManager.addSessionManagerListener(castSessionListener, CastSession::class.java)
        // A session that is already running gets its current state replayed to the listener once,
        // since registering delivers only later changes.
        castContext.sessionManager.currentCastSession?.syncSessionState(castSessionListener)
    }

    override fun dispose() {
        castContext.sessionManager.removeSessionManagerListener(
            castSessionListener,
            CastSession::class.java
        )
    }
}
