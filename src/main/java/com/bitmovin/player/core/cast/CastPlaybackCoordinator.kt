/*
 * Moves playback between the local player and a cast receiver by reacting to cast lifecycle events
 * it subscribes to on construction. While a device connects, it records whether local playback was
 * running and pauses it. When casting starts, it loads every source onto the receiver with the
 * local speed, that recorded play state and a start position. When casting stops, it may resume
 * local playback and carries the remote position or time shift back; unregister detaches all four
 * handlers.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.events.CastEventEmitter
import com.bitmovin.player.core.events.InternalEventEmitter
import com.bitmovin.player.core.factory3.Playlist
import com.bitmovin.player.core.state.isPlaying
import com.bitmovin.player.core.playback.LocalPlayer
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.playback.RemotePlayer
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.event.PrivateCastEvent

/**
 * Coordinates the transition between local and remote playback when a cast device
 * is connected or disconnected.
 */
internal class CastPlaybackCoordinator constructor(
    private val store: PlayerStore,
    private val eventEmitter: InternalEventEmitter,
    private val sourceProvider: SourceProvider,
    private val playlist: Playlist,
    private val localPlaybackService: PlaybackService,
    private val localPlayer: LocalPlayer,
    private val remoteSourceLoader: CastPlaylistLoader,
    private val remotePlayer: RemotePlayer,
    private val castEventEmitter: CastEventEmitter

) {
    /**
     * Captured in onCastWaitingForDevice and passed as autoPlayback in onCastStarted, so the
     * receiver plays only if local playback ran before casting; this class never resets it.
     */
    private var wasPlayingBeforeCast: Boolean = false
    /**
     * Set by the first Playing event and never cleared, so once anything has played the cast start
     * position follows the local time instead of the configured offset.
     */
    private var hasStartedPlayback: Boolean = false

    init {
        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
        eventEmitter.on(PlayerEvent.CastWaitingForDevice::class, ::onCastWaitingForDevice)
        castEventEmitter.on<PrivateCastEvent.CastStopping>(::onCastStopping)
    }

    /**
     * Handlers are removed by the same function references registered in init; until this runs the
     * coordinator keeps reacting to cast events.
     */
    fun unregister() {
        eventEmitter.off(::onPlaying)
        eventEmitter.off(::onCastWaitingForDevice)
        eventEmitter.off(::onCastStarted)
        castEventEmitter.off(::onCastStopping)
    }

    private fun onCastStopping(event: PrivateCastEvent.CastStopping) {
        // Resuming needs both a playing status and no blocked playback; a playing status with
        // playback blocked leaves local playback paused.
        val isAutoPlayEnabled = store.playbackState.playbackStatus.value.isPlaying()
                && !store.playerState.isPlaybackBlocked.value

        // resume local playback if the remote player was playing
        if (isAutoPlayEnabled) {
            localPlaybackService.play()
        }
        val source = sourceProvider.getActiveSource()
        // Without an active source the position cannot be applied through the playlist, so the
        // local player is positioned directly.
        if (source == null) {
            InternalLogger.debug(
                "Active source was not found when transitioning from cast-enabled connected device to " +
                    "local playback. Applying default behaviour."
            )
            // Live streams carry over the time-shift offset instead of an absolute time, in both
            // branches.
            if (remotePlayer.isLive()) {
                localPlayer.timeShift(remotePlayer.timeShift)
            } else {
                localPlayer.seek(remotePlayer.getCurrentTime())
            }
        } else {
            if (remotePlayer.isLive()) {
                localPlayer.timeShift(remotePlayer.timeShift)
            } else {
                // With a known source the seek goes through the playlist so the position is tied
                // to that source.
                playlist.seek(source, remotePlayer.getCurrentTime())
            }
        }
    }

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        val source = sourceProvider.getActiveSource()

        val playlistConfig = PlaylistConfig(
            sourceProvider.sources
        )

        val playback = localPlayer.getPlaybackSpeed()

        // A null result here, from a missing source, config or options, leaves startOffset null,
        // and the loader then repeats the same source-offset lookup itself.
        val position: Double? = if (hasStartedPlayback) {
            localPlayer.getCurrentTime()
        } else {
            source?.config?.options?.let { it.getCastStartOffset() }
        }
        // All sources are sent, not only the active one; the loader derives the start index from
        // the active source's place in that list.
        remoteSourceLoader.loadPlaylist(
            playlistConfig = playlistConfig,
            playbackSpeed = playback,
            autoPlayback = wasPlayingBeforeCast,
            startOffset = position
        )
    }

    private fun onCastWaitingForDevice(event: PlayerEvent.CastWaitingForDevice) {
        // Must run before CastStarted so that wasPlayingBeforeCast holds the state from before
        // casting.
        wasPlayingBeforeCast = localPlayer.isPlaying()
        localPlaybackService.pause()
    }

    private fun onPlaying(event: PlayerEvent.Playing) {
        hasStartedPlayback = true
    }
}
