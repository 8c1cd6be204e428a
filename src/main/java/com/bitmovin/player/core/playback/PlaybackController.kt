/*
 * Controls playback on a media3 player adapter: play and pause, seeks, time shifts, playback
 * speed, seek mode and reset. Seeks go to the seek listener and relative shifts go to the
 * time-shift controls. Player callbacks become player events for the first rendered frame, video
 * size with its aspect ratio, and dropped frames. A DVR-window-exceeded event sets a flag that
 * triggers a zero-offset time shift, at once if playing or else on the next play(). Listeners are
 * registered in init and removed in dispose, after which DVR events are ignored.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.ReplayMode
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.latency.SeekListener
import com.bitmovin.player.core.state.PlaybackState
import com.bitmovin.player.core.state.isPlaying
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.resetPeriods
import com.bitmovin.player.core.util.toSeconds
import kotlinx.coroutines.cancel

internal class PlaybackController(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
    private val configService: ConfigService,
    private val exoPlayer: PlayerAdapter,
    private val sourceProvider: SourceProvider,
    private val timeShiftService: TimeShiftControls,
    private val seekService: SeekListener
) : PlaybackService {

    private val playbackState: PlaybackState
        get() = store.playbackState.status.value

    private val mainScope = scopeProvider.createMainScope()
    /**
     * Zero means no override is active; a positive value set by applyPlaybackSpeed takes
     * precedence over playbackSpeed on the player.
     */
    private var speedOverride: Float = 0f
    private var dvrWindowExceeded = false
    private var timeShiftPending = false
    private var playlistIndex: Int = 0
    override fun getPlaylistIndex(): Int = playlistIndex

    override val isLive: Boolean
        get() = exoPlayer.isCurrentWindowLive

    override var playbackSpeed: Float = 1f
        set(value) {
            // Zero and negative values are dropped, so the stored speed stays unchanged.
            if (value <= 0) return

            field = value
            // While an override is active the new speed is only stored, and it reaches the player
            // when applyPlaybackSpeed(0f) clears the override; pitch is carried over.
            if (speedOverride == 0f) exoPlayer.playbackParameters =
                PlaybackParameters(value, exoPlayer.playbackParameters.pitch)
        }

    private var disposed = false

    private fun resetDvrState() {
        playlistIndex = 0
        dvrWindowExceeded = false
        timeShiftPending = false
    }

    override fun play() {
        exoPlayer.playWhenReady = true
        if (dvrWindowExceeded) seekToLive()
    }

    override fun pause() {
        exoPlayer.playWhenReady = false
    }

    override fun seek(time: Double) {
        // Seeking while the state is Finished emits no seek event.
        seekToTime(time, playbackState != PlaybackState.Finished)
    }

    override fun seekToTime(time: Double, emitEvent: Boolean) {
        seekWithService(sourceProvider.activeOrDefaultSource, time, emitEvent)
    }

    override fun seekToSourceTime(to: InternalSource, time: Double) {
        seekWithService(to, time, playbackState != PlaybackState.Finished)
    }

    private fun seekWithService(to: InternalSource, time: Double, emitEvent: Boolean) {
        seekService.seek(to, time, emitEvent)
    }
    override fun timeShift(offset: Double) {
        seekBy(offset, true)
    }

    override fun seekBy(offset: Double, emitEvent: Boolean) {
        timeShiftService.seekBy(offset, emitEvent)
        // A relative shift clears the exceeded-window flag, so a later play() does not shift
        // again.
        dvrWindowExceeded = false
    }

    override fun applyPlaybackSpeed(speed: Float) {
        // Negative speeds are ignored, but zero is accepted as the command that clears the
        // override.
        if (speed < 0) return

        speedOverride = speed
        // For example, with playbackSpeed 1.5, applyPlaybackSpeed(2f) plays at 2x, and
        // applyPlaybackSpeed(0f) returns to 1.5x.
        if (speed == 0f) {
            exoPlayer.playbackParameters = PlaybackParameters(playbackSpeed, exoPlayer.playbackParameters.pitch)
        } else {
            exoPlayer.playbackParameters = PlaybackParameters(speedOverride, exoPlayer.playbackParameters.pitch)
        }
    }

    override fun seekWithMode(seekMode: SeekMode) {
        val seekModeValue = when (seekMode) {
            SeekMode.Exact -> SeekParameters.EXACT
            SeekMode.NextSync -> SeekParameters.NEXT_SYNC
            SeekMode.ClosestSync -> SeekParameters.CLOSEST_SYNC
            SeekMode.PreviousSync -> SeekParameters.PREVIOUS_SYNC
        }
        exoPlayer.setSeekParameters(seekModeValue)
    }

    override fun reset() {
        // Picks the first or last source by replay mode and seeks it to 0 without an event, and
        // only then resets the stored periods.
        seekWithService(
            when (configService.config.replayMode) {
                ReplayMode.LastSource -> sourceProvider.sources.last()
                else -> sourceProvider.sources.first()
            },
            0.0,
            false
        )
        store.resetPeriods(eventEmitter)
    }

    private fun seekToLive() {
        // The flag is cleared before shifting; the shift also clears it through seekBy.
        dvrWindowExceeded = false
        timeShift(0.0)
    }

    private fun onDvrWindowExceeded(event: PlayerEvent.DvrWindowExceeded) {
        if (disposed) return

        dvrWindowExceeded = true
        // When not playing, the flag stays set so that the next play() performs the shift.
        if (playbackState.isPlaying) seekToLive()
    }

    override fun dispose() {
        mainScope.cancel()
        eventEmitter.off(::onDvrWindowExceeded)
        exoPlayer.removeListener(playerListener)
        exoPlayer.removeAnalyticsListener(analyticsListener)
        // Any DVR event delivered after this point is ignored by onDvrWindowExceeded.
        disposed = true
    }

    private val playerListener = object : Player.Listener {

        override fun onRenderedFirstFrame() {
            eventEmitter.emit(PlayerEvent.RenderFirstFrame())
        }
    }

    private val analyticsListener = object : AnalyticsListener {

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            val aspectRatio = when {
                // An UNKNOWN size emits no event at all.
                videoSize == VideoSize.UNKNOWN -> null
                // A zero height yields 1 rather than dividing by zero. Otherwise, 1920x1080 with a
                // pixel ratio of 1 gives about 1.78.
                videoSize.height == 0 -> 1f
                else -> videoSize.width.toFloat() * videoSize.pixelWidthHeightRatio / videoSize.height
            }
            aspectRatio?.let {
                val event = PlayerEvent.VideoSizeChanged(videoSize.width, videoSize.height, it)
                eventEmitter.emit(event)
            }
        }

        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            // The elapsed time is passed on in seconds rather than milliseconds.
            eventEmitter.emit(PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedMs.toSeconds()))
        }
    }

    init {
        // The DVR subscription is removed again in dispose using the same function reference.
        eventEmitter.on(PlayerEvent.DvrWindowExceeded::class, ::onDvrWindowExceeded)
        resetDvrState()
        exoPlayer.addListener(playerListener)
        exoPlayer.addAnalyticsListener(analyticsListener)
    }
}
