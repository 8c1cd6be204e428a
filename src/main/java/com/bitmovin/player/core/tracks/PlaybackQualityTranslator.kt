/*
 * Turns the video format the player is decoding into video-quality state in the store and into
 * quality-change events. An analytics listener dispatches a quality for each input format change
 * in the current window, built with the active source's config. A collector on the active source
 * id re-dispatches the player's current video format whenever the source changes. A second
 * collector watches the store's quality and emits VideoPlaybackQualityChanged with the previous
 * and new values. The listener and both coroutines start in init and stop in dispose.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.playback.SourceProvider2
import com.bitmovin.player.core.store.PlaybackAction
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.videoquality.toVideoQuality
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class PlaybackQualityTranslator(scopeProvider: ScopeProvider,
                                         private val store: PlayerStore2,
                                         private val sourceProvider: SourceProvider2,
                                         private val eventEmitter: EventEmitter,
                                         private val exoPlayer: PlayerAdapter) : Disposable {

    private val scope = scopeProvider.createMainScope()

    /**
     * Set by dispose; the listener checks it, so a callback that still arrives afterwards
     * dispatches nothing.
     */
    private var disposed = false

    /**
     * Quality last seen from the store, used as the old value of the next event; it starts null,
     * so the first event reports null as old.
     */
    private var videoQuality: VideoQuality? = null

    private val analyticsListener: AnalyticsListener = object : AnalyticsListener {
        // Listen to dynamic quality changes
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            if (disposed) {
                return
            }

            // Only forward the change if the event's window index matches the current window index
            val isWindowIndexInSync = eventTime.currentWindowIndex == eventTime.windowIndex
            // A change for another window, for example window 1 while window 0 is current, is
            // dropped, so only the format that is playing reaches the store.
            if (!isWindowIndexInSync) {
                return
            }

            store.dispatch(PlaybackAction.SetPlaybackVideoQualityAction(
                format.toVideoQuality(
                    resolveSourceConfig()
                )
            ))
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
        observeActiveSource()
        observeStoreUpdates()
    }

    /**
     * Reads the active source id from the store and fetches that source's config, which the
     * format-to-quality mapping takes as input.
     */
    private fun resolveSourceConfig(): SourceConfig {
        val activeSourceId = store.playbackState.activeSourceId.value
        return sourceProvider.getSourceById(activeSourceId).config
    }

    private fun observeActiveSource() = scope.launch {
        store.playbackState
            .activeSourceId
            .flow
            .collect(VideoFormatCollector())
    }

    override fun dispose() {
        disposed = true
        exoPlayer.removeAnalyticsListener(analyticsListener)
        scope.cancel()
    }

    private fun observeStoreUpdates() {
        // drop(1) skips the value present when collection starts, so an event is emitted only for
        // changes made after construction.
        scope.launch {
            store.playbackState
                .videoQuality
                .flow
                .drop(1) // Skip the current value
                .collect(VideoQualityCollector())
        }
    }

    private inner class VideoFormatCollector : FlowCollector<String?> {
        /**
         * Returns without dispatching while the player has no video format yet.
         */
        private suspend fun emitVideoFormat(value: String?) {
            // Set the current quality also after a source change
            val format = exoPlayer.videoFormat ?: return
            store.dispatch(
                PlaybackAction.SetPlaybackVideoQualityAction(
                    format.toVideoQuality(resolveSourceConfig())
                ))
        }

        override suspend fun emit(value: String?) = emitVideoFormat(value)
    }

    private inner class VideoQualityCollector : FlowCollector<VideoQuality?> {
        private suspend fun onVideoQuality(value: VideoQuality?) {
            eventEmitter.emit(PlayerEvent.VideoPlaybackQualityChanged(
                videoQuality,
                value
            ))
            // Updated only after emitting, so each event carries the old value and then the new
            // one.
            videoQuality = value
        }

        override suspend fun emit(value: VideoQuality?) = onVideoQuality(value)
    }
}
