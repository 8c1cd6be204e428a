/*
 * Turns changes of the stored playback state into player events and drives the matching playback
 * service. Each update from the store's playback flow is collected on a main scope. It refreshes
 * the time translator, runs a handler chosen by the new state, and only then records that state as
 * the previous one, so handlers compare against the state before the update. Commands go to the
 * remote service while a cast connection is connecting or connected, and to the local one
 * otherwise. Disposing cancels the scope, which stops collection.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.latency.PlaybackTimeTranslator
import com.bitmovin.player.core.state.playback.Playback
import com.bitmovin.player.core.store.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PlaybackStateReporter(
    scopeProvider: ScopeProvider,
    private val playerStore: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
) : Disposable {
    private val coroutineScope = scopeProvider.createMainScope()
    /**
     * Previous state for the handlers, seeded from the store so the first update is compared
     * against the state at construction.
     */
    private var playbackState: Playback = playerStore.playbackState.playback.value
    private var wasPlayingBeforeStall = false

    init {
        playerStore.playbackState
            .playback
            .asFlow()
            .onEach(::processPlaybackUpdate)
            .launchIn(coroutineScope)
    }

    override fun dispose() {
        coroutineScope.cancel()
    }

    private fun processPlaybackUpdate(playbackUpdate: Playback) {
        playbackTimeTranslator.update()

        when (playbackUpdate) {
            Playback.Paused -> onPause()
            Playback.Play -> onPlay()
            Playback.Stalled -> onStallStarted()
            Playback.Playing -> onPlaying()
            Playback.Finished -> onPlaybackFinished()
            else -> {}
        }

        playbackState = playbackUpdate
    }

    private fun onPlaying() {
        getActivePlaybackService().play()

        // StallEnded is emitted on every exit from a stall into Playing; for example Playing,
        // Stalled, Playing gives only StallEnded, while Play, Stalled, Playing also gives Playing.
        if (playbackState == Playback.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())
            // This event must only be emitted if we are not playing before the stall.
            if (!wasPlayingBeforeStall) {
                eventEmitter.emit(PlayerEvent.Playing(getCurrentTime()))
                if (isCasting()) eventEmitter.emit(PlayerEvent.CastPlaying())
            }
        } else {
            eventEmitter.emit(PlayerEvent.Playing(getCurrentTime()))
            if (isCasting()) eventEmitter.emit(PlayerEvent.CastPlaying())
        }
    }

    private fun onStallStarted() {
        // Read before processPlaybackUpdate overwrites playbackState, so it reflects the state
        // that preceded the stall.
        wasPlayingBeforeStall = playbackState == Playback.Playing
        eventEmitter.emit(PlayerEvent.StallStarted())
    }

    private fun onPause() {
        // Pausing during a stall closes the stall with StallEnded before the pause is forwarded.
        if (playbackState == Playback.Stalled) {
            eventEmitter.emit(PlayerEvent.StallEnded())
        }
        getActivePlaybackService().pause()
    }

    private fun onPlay() {
        getActivePlaybackService().play()
    }

    private fun onPlaybackFinished() {
        eventEmitter.emit(PlayerEvent.PlaybackFinished())
        if (isCasting()) {
            eventEmitter.emit(PlayerEvent.CastPlaybackFinished())
        }
    }

    private fun getActivePlaybackService(): PlaybackService {
        // Requires a remote service whenever casting; the !! throws if it is null.
        return if (isCasting()) remotePlaybackService!! else localPlaybackService
    }

    private fun getCurrentTime(): Double {
        return playerStore.playbackState.playhead.value
    }

    private fun isCasting(): Boolean {
        return isConnectingOrConnected(
            playerStore.remoteState.connectionState.value,
        )
    }
}
