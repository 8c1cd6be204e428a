/*
 * Mirrors the playback time reported by a cast receiver: the constructor subscribes a handler to
 * player-state events, each event overwrites the stored time that currentTime returns, and dispose
 * removes that same handler.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.core.cast.CastMessagingService
import com.bitmovin.player.event.PrivateCastEvent

internal class CastLiveEdgeProvider(
    private val castMessagingService: CastMessagingService,
) : CurrentTimeProvider {

    /**
     * Stays 0.0 until the first player-state event arrives.
     */
    private var playerTime: Double = 0.0

    init {
        castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, handler = ::onPlayerState)
    }

    override fun dispose() {
        castMessagingService.unsubscribe<PrivateCastEvent.PlayerState>(::onPlayerState)
    }

    override val currentTime: Double
        get() = playerTime

    override val maxTimeShift: Double
        get() = 0.0
    override val liveEdge: Double
        get() = 0.0

    private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
        playerTime = event.playerState.currentTime
    }
}
