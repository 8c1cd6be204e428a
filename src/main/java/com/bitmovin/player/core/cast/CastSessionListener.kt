/*
 * Translates Cast session callbacks into connection-state dispatches on the store and into player
 * events. Starting and started move the state to Connecting and Connected and emit public events.
 * Ending moves to Disconnecting and emits the private stopping event that hands playback back to
 * the local player. Ended reports any error, then moves to Disconnected and emits CastStopped,
 * while start and resume failures only report the error and change no state.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.events.CastEventEmitter
import com.bitmovin.player.core.events.InternalEventEmitter
import com.bitmovin.player.core.store.Store
import com.bitmovin.player.core.store.StoreAction
import com.bitmovin.player.event.PrivateCastEvent
import com.google.android.gms.cast.framework.CastSession

/**
 * Listens for updates in the state of the Cast SDK's session and emits relevant
 * [PlayerEvent]s that we expose publicly.
 */
internal class CastSessionListener(
    private val store: Store,
    private val eventEmitter: InternalEventEmitter,
    private val castEventEmitter: CastEventEmitter
) : BaseCastSessionListener() {

    /**
     * sessionId is unused; the session sync helper calls this with an empty id.
     */
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        store.dispatch(StoreAction.CastStateAction(ConnectionState.Connected))
        eventEmitter.emit(PlayerEvent.CastStarted(session.castDevice?.w()))
    }

    override fun onSessionStartFailed(session: CastSession, errorCode: Int) {
        // A zero code counts as no error and produces no warning; the resume and end callbacks
        // apply the same check.
        if (errorCode != 0) {
            CastErrorReporter.reportCastError(eventEmitter, errorCode)
        }
    }

    override fun onSessionResumeFailed(session: CastSession, errorCode: Int) {
        if (errorCode != 0) {
            CastErrorReporter.reportCastError(eventEmitter, errorCode)
        }
    }

    override fun onSessionStarting(session: CastSession) {
        store.dispatch(StoreAction.CastStateAction(ConnectionState.Connecting))
        eventEmitter.emit(PlayerEvent.CastWaitingForDevice(CastPayload(0.0, session.castDevice?.w())))
    }

    /**
     * Called before the session ends, so CastStopping handlers run while the session still exists.
     */
    override fun onSessionEnding(session: CastSession) {
        store.dispatch(StoreAction.CastStateAction(ConnectionState.Disconnecting))
        castEventEmitter.emit(PrivateCastEvent.CastStopping)
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        if (error != 0) {
            CastErrorReporter.reportCastError(eventEmitter, error)
        }
        // The state changes to Disconnected only after any error warning, so listeners see the
        // warning first.
        store.dispatch(StoreAction.CastStateAction(ConnectionState.Disconnected))
        eventEmitter.emit(PlayerEvent.CastStopped())
    }
}
