/*
 * Keeps the store's connection volume and the cast session's volume and mute state in step in both
 * directions. On every Connected state, volumeListener is handed to the resolved session and
 * session values are pulled into the store; later onVolumeChanged callbacks repeat that pull. Each
 * store volume change is pushed the other way by processVolumeChange. Both coroutines run in one
 * main scope that dispose cancels before handing the listener to u.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.connection.Volume
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.StoreActions
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.IOException

internal class RemoteVolumeProcessingService(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: PlayerEventEmitter,
    private val castContext: e5.b_2,
) : Disposable {
    private var lastVolume: Volume? = null
    /**
     * Holds the t() value from the previous syncMuteState call, starting false. Muted and Unmuted
     * events fire only when it changes.
     */
    private var castMuted = false
    private val scope = scopeProvider.createMainScope()
    private val volumeListener = object : d5.c_2.d_2() {
        override fun onVolumeChanged() {
            syncVolume()
        }
    }

    override fun dispose() {
        scope.cancel()
        // Nothing is handed to u when no session resolves.
        CastSessionResolver.resolve(castContext)?.u(volumeListener)
    }

    init {
        store.connection.state.asFlow()
            .filter { it == ConnectionState.Connected }
            .onEach {
                // This runs on each Connected emission, so the same listener is passed to p again
                // on every reconnect.
                CastSessionResolver.resolve(castContext)?.p(volumeListener)
                syncVolume()
            }
            .launchIn(scope)

        store.connection.volume.asFlow()
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    private fun syncVolume() {
        val castSession = CastSessionResolver.resolve(castContext) ?: return
        val volumeInStore = store.connection.volume.value
        syncVolumeToStore(castSession, volumeInStore)
        syncMuteState(castSession, volumeInStore)
    }

    private fun syncVolumeToStore(castSession: e5.e_2, volumeInStore: Volume) {
        // Dispatches only on a difference. For example, store 40 and session 55 dispatches
        // SetVolumeAction(55), while equal values dispatch nothing.
        if (volumeInStore.value != castSession.getIntegerVolume()) {
            store.dispatch(StoreActions.SetVolumeAction(castSession.getIntegerVolume()))
        }
    }

    private fun syncMuteState(castSession: e5.e_2, volumeInStore: Volume) {
        val previousCastMuted = castMuted
        castMuted = castSession.t()
        if (volumeInStore.isMuted != castSession.t()) {
            if (castSession.t()) {
                store.dispatch(StoreActions.MuteAction)
            } else {
                store.dispatch(StoreActions.UnmuteAction)
            }
        }
        // Events compare the session against its own earlier value, not against the store.
        // Store-side mute actions therefore never emit events here.
        if (castMuted != previousCastMuted) {
            if (castMuted) {
                eventEmitter.emit(PlayerEvent.Muted())
            } else {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }
    }

    private fun processVolumeChange(volume: Volume) {
        val castSession = CastSessionResolver.resolve(castContext) ?: return
        // Writing only on a difference stops a loop: a session value synced into the store flows
        // back here, matches, and is not written again.
        if (castSession.getIntegerVolume() != volume.value) {
            try {
                // The store value is divided by 100.0, so 55 is sent as 0.55. A failed write still
                // lets the mute step below run.
                castSession.y((volume.value / 100.0))
            } catch (e: IOException) {
                // ignored
            }
        }
        if (castSession.t() != volume.isMuted) {
            try {
                castSession.x(volume.isMuted)
            } catch (e: IOException) {
                // ignored
            }
        }
        lastVolume = volume
    }
}
