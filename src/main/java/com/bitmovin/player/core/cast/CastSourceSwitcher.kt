/*
 * Holds the source that is currently active on the cast side and reports each change to the
 * ActiveSourceObserver as an old/new pair. loadSource replaces the source, a CastStopped event
 * clears it to null, and dispose stops listening for that event.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.factory3.ActiveSourceObserver

internal class CastSourceSwitcher(
    private val eventEmitter: EventEmitter,
    private val playlistTransitioningService: ActiveSourceObserver,
) : CastSourceHandler {

    private var currentSource: InternalSource? = null

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        val oldSource = currentSource
        currentSource = null
        // For example, loadSource(A) followed by CastStopped reports (A, null), and a second
        // CastStopped then reports (null, null).
        playlistTransitioningService.onActiveSourceChanged(oldSource, null)
    }

    init {
        eventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
    }

    override fun loadSource(source: InternalSource) {
        val oldSource = currentSource
        // The field is updated before the observer is notified, so the observer sees the new state
        // if it calls back.
        currentSource = source
        playlistTransitioningService.onActiveSourceChanged(oldSource, source)
    }

    override fun dispose() {
        eventEmitter.off(::onCastStopped)
    }
}
