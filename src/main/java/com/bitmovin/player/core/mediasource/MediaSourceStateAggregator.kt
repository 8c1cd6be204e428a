/*
 * Turns media-source and player callbacks for one source id into source-state notifications, store
 * actions, and track and buffer translations. The constructor registers a player listener. dispose
 * removes that listener and cancels the main scope, so it has to be the last call. Most callbacks
 * hand their work to that scope with launch, so it runs later on the scope and not inline. The
 * flags released, sourceLoaded and hasDynamicWindow are shared across callbacks: after a release,
 * timeline updates and newly prepared periods are ignored and SourceLoaded is not dispatched.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.buffer.BufferUpdateService
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.findWindowBySourceIdOrNull
import com.bitmovin.player.core.exoplayer.getWindowBySourceId
import com.bitmovin.player.core.playback.SourceStateListener
import com.bitmovin.player.core.store.SourceActions
import com.bitmovin.player.core.store.SourceStore2
import com.bitmovin.player.core.tracks.PeriodTrackListener
import com.bitmovin.player.core.tracks.TrackSelectionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MediaSourceStateAggregator(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: SourceStore2,
    private val exoPlayer: PlayerAdapter,
    private val sourceStateListener: SourceStateListener,
    private val mediaTrackTranslator: PeriodTrackListener,
    private val bufferUpdateService: BufferUpdateService,
    private val trackSelectionTranslator: TrackSelectionListener
) : MediaSourceListener {
    /**
     * Every launch below runs on this scope, so cancelling it in dispose also drops blocks that
     * have not run yet.
     */
    private val scope: CoroutineScope = scopeProvider.createMainScope("MediaSourceStateAggregator")
    private var released = false
    private var sourceLoaded = false
    private var subtitleFormats: List<Format> = emptyList()
    /**
     * Becomes true once the timeline holds a non-placeholder window for this source. It also
     * serves as the guard that onPrepared was already reported.
     */
    private var hasDynamicWindow = false

    private val eventListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // Report preparation only once, and never after the source was released
            if (hasDynamicWindow || released) return

            // If there is no window for the source yet, nothing changes and the next timeline
            // update is checked again. A placeholder window keeps the flag false, so onPrepared
            // waits.
            timeline.findWindowBySourceIdOrNull(sourceId)?.let {
                hasDynamicWindow = !it.isPlaceholder
                if (hasDynamicWindow) {
                    scope.launch { sourceStateListener.onPrepared() }
                }
            }
        }
    }

    init {
        exoPlayer.addListener(eventListener)
    }

    override fun onTimelineChanged(mediaSource: MediaSource, timeline: Timeline) {
    }

    override fun reset() {
    }

    override fun dispose() {
        exoPlayer.removeListener(eventListener)
        scope.cancel()
    }

    override fun onPeriodContinueLoadRequested() {
        scope.launch { bufferUpdateService.updateBuffer() }
    }

    override fun onSourceReleased(mediaSource: MediaSource) {
        // Setting sourceLoaded here stops a processTimeline block that was launched before the
        // release, but runs after it, from dispatching SourceLoaded.
        sourceLoaded = true
        released = true
        // released stays true, so clearing this flag does not let the timeline listener report
        // onPrepared again.
        hasDynamicWindow = false
        scope.launch { sourceStateListener.onReleased() }
    }

    override fun onSourcePrepared(mediaSource: MediaSource) {
        scope.launch { sourceStateListener.onSourcePrepared() }
    }

    override fun onPeriodPrepared(initialPeriodUid: Any, mediaPeriod: MediaPeriod) {
        if (released) {
            return
        }
        // The track groups, subtitle formats and current timeline are read when the block runs,
        // not when the callback fired.
        scope.launch {
            val trackGroups = mediaPeriod.trackGroups
            // A non-empty subtitle list is appended as one extra track group.
            val filteredTrackGroups = TrackGroupUtils.filterTrackGroups(trackGroups, subtitleFormats)
            processTimeline(initialPeriodUid, filteredTrackGroups, exoPlayer.currentTimeline)
        }
    }

    override fun onSubtitleFormatsChanged(subtitleFormats: List<Format>) {
        this.subtitleFormats = subtitleFormats
    }

    private fun processTimeline(initialPeriodUid: Any, trackGroupArray: TrackGroupArray, timeline: Timeline) {
        val window = timeline.getWindowBySourceId(sourceId)
        // When no period of the window matches, the tracks are not translated and SourceLoaded is
        // not dispatched.
        val matchingPeriodUid = TrackGroupUtils.findPeriodUid(timeline, initialPeriodUid, window) ?: return

        mediaTrackTranslator.translateTracks(
            matchingPeriodUid,
            trackGroupArray,
            timeline
        )

        // Dispatched only for the first period that matches, and only once per aggregator.
        if (!sourceLoaded) {
            sourceLoaded = true
            store.dispatch(SourceActions.SourceLoaded(sourceId, matchingPeriodUid.playlist))
        }
    }

    override fun onPeriodTracksSelected(periodUid: Any, exoTrackSelections: Array<ExoTrackSelection?>) {
        scope.launch {
            val state = store.getState()
            val keys = state.getPeriodStates().value.keys
            // Matched against the period states already in the store. If none matches, this track
            // selection is dropped without a retry.
            val selectedPeriodId = keys.firstOrNull {
                PeriodIdMatcher.match(it, PeriodIdWithUid.from(periodUid))
            } ?: return@launch

            trackSelectionTranslator.translateTrackSelections(
                exoTrackSelections,
                selectedPeriodId
            )
        }
    }
}
