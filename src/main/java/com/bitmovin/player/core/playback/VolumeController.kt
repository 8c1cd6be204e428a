/*
 * Applies the store's volume state to the player adapter and emits Muted or Unmuted only on actual
 * transitions. The volume flow is collected on a main scope from construction until dispose
 * cancels it.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.Volume
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.store.PlayerStore3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class VolumeController(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore3,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: PlayerAdapter,
) : Disposable {

    private val scope: CoroutineScope = scopeProvider.createMainScope()
    /**
     * This stays null until the first value arrives, so the first value never emits Muted or
     * Unmuted, since both comparisons fail on null.
     */
    private var currentVolume: Volume? = null

    init {
        store.playerState.volume.flow
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun processVolumeChange(volume: Volume) {
        if (volume.isMuted) {
            // Muting sets the gain to zero without touching the stored value, so unmuting restores
            // volume.value.
            exoPlayer.setVolume(0.0f)
            // The Muted event must only be sent if the player was not muted before
            if (currentVolume?.isMuted == false) {
                eventEmitter.emit(PlayerEvent.Muted())
            }
        } else {
            // The volume value is divided by 100 to give the gain; for example, 50 gives 0.5.
            exoPlayer.setVolume(volume.value / 100.0f)
            // The Unmuted event must only be sent if the player was muted before
            if (currentVolume?.isMuted == true) {
                eventEmitter.emit(PlayerEvent.Unmuted())
            }
        }

        currentVolume = volume
    }
}
