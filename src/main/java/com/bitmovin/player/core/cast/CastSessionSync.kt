package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession

/**
 * Performs a synchronization of the SDK's known session status and the Bitmovin
 * internal state tracking.
 */
internal fun CastSession.syncSessionState(castSessionListener: CastSessionListener) {
    // Only the first matching branch runs, so a session still starting is never reported as
    // started; otherwise nothing is dispatched.
    when {
        d() -> castSessionListener.onSessionStarting(this)
        isConnected -> castSessionListener.onSessionStarted(this, "")
    }
}
