/*
 * Mirrors ExoPlayer's playback state and play-when-ready flag into the player store, and emits
 * Play, Paused and Ready events from those transitions. Construction registers a listener and
 * seeds the store from the adapter's current values. After that, the listener's two callbacks feed
 * updatePlayWhenReady and updatePlaybackState. Both callbacks do nothing once the instance is
 * disposed, or while the store's connection is connecting or connected. The getters read the store
 * on every access, so each one sees changes made by earlier dispatches in the same call.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.state.MediaSourceState
import com.bitmovin.player.core.state.PlaybackState
import com.bitmovin.player.core.state.isPlaying
import com.bitmovin.player.core.store.PlaybackAction
import com.bitmovin.player.core.store.PlayerStore2

/**
 * Synchronizes the PlayerState with the ExoPlayer one.
 */
internal class PlaybackStateSync(
    private val store: PlayerStore2,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: PlayerAdapter,
) : Disposable {
    /**
     * Set on the first READY and never cleared, so each instance emits Ready at most once.
     */
    private var readyEmitted = false
    private var disposed = false

    private val currentSourceState: MediaSourceState
        get() = store.playbackState.playheadMode.value

    private val playbackStatus: PlaybackState
        get() = store.playbackState.playback.value

    private val currentTime: Double
        get() = store.playbackState.currentTime.value

    private val listener: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(newPlaybackState: Int) {
            if (disposed || store.playerState.connection.value.isConnectingOrConnected()) return

            // This snapshot is taken before updatePlaybackState dispatches or emits anything, so
            // the check below can tell whether handling the transition changed the playhead mode.
            val currentSourceState = currentSourceState
            updatePlaybackState(newPlaybackState)

            @Suppress("MagicNumber")
            if (newPlaybackState == Player.STATE_READY && currentSourceState == this@PlaybackStateSync.currentSourceState) {
                // Source state did not change while becoming ready: reset it to idle
                store.dispatch(PlaybackAction.SetPlayheadModeAction(MediaSourceState.Idle))
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (disposed || store.playerState.connection.value.isConnectingOrConnected()) return
            // Play and pause status is synced here only for changes that ExoPlayer reports with a
            // reason other than a user request. The playback state is re-evaluated either way.
            if (reason != Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
                updatePlayWhenReady(playWhenReady, exoPlayer.playbackState)
            }
            updatePlaybackState(exoPlayer.playbackState)
        }
    }

    init {
        exoPlayer.addListener(listener)

        // Seeds the store from the adapter's current values, because the listener reports only
        // later changes.
        updatePlayWhenReady(exoPlayer.playWhenReady, exoPlayer.playbackState)
        updatePlaybackState(exoPlayer.playbackState)
    }

    override fun dispose() {
        // The flag is set before the listener is removed, so the guards ignore any callback that
        // still arrives.
        disposed = true
        exoPlayer.removeListener(listener)
    }

    @Suppress("MagicNumber")
    private fun updatePlayWhenReady(playWhenReady: Boolean, newPlaybackState: Int) {
        // Read before any dispatch, so Play and Paused events fire only when the status actually
        // crosses the isPlaying boundary.
        val wasPlaying = playbackStatus.isPlaying

        if (playWhenReady) {
            store.dispatch(PlaybackAction.UpdatePlaybackAction(PlaybackState.Play))
            if (!wasPlaying) {
                eventEmitter.emit(PlayerEvent.Play(currentTime))
            }
            // Fast forwarding to isPlaying
            if (newPlaybackState == Player.STATE_READY) {
                // For example, with playWhenReady true while READY, this call dispatches Play and
                // then Playing at once, without waiting for another state callback.
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlaybackState.Playing))
            }
        } else {
            store.dispatch(PlaybackAction.UpdatePlaybackAction(PlaybackState.Paused))
            if (wasPlaying) {
                eventEmitter.emit(PlayerEvent.Paused(currentTime))
            }
        }
    }

    private fun updatePlaybackState(newPlaybackState: Int) {
        val wasPlaying = playbackStatus.isPlaying

        @Suppress("MagicNumber")
        when (newPlaybackState) {
            Player.STATE_BUFFERING -> {
                // A stall is recorded only for internal sources that were playing. Buffering for
                // other sources, or while paused, keeps the current status.
                if (currentSourceState.isInternal && wasPlaying) {
                    store.dispatch(PlaybackAction.UpdatePlaybackAction(PlaybackState.Stalled))
                }
            }

            Player.STATE_READY -> {
                if (!readyEmitted) {
                    readyEmitted = true
                    eventEmitter.emit(PlayerEvent.Ready())
                }
                if (wasPlaying) {
                    store.dispatch(PlaybackAction.UpdatePlaybackAction(PlaybackState.Playing))
                }
            }

            Player.STATE_ENDED -> {
                store.dispatch(PlaybackAction.UpdatePlaybackAction(PlaybackState.Finished))
            }
        }
    }
}
