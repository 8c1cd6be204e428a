/*
 * Applies a start position to playback once, when the active source's window information is known.
 * Two coroutines feed it. One reacts when playback turns to Play or Playing. The other restarts a
 * wait for window information each time the active source changes. Both go through
 * applyStartOffset, which sets the shared handled flag so that every later event is ignored. The
 * offset comes from the source config's startOffset: non-live windows seek to it and live windows
 * time-shift by it, with a fallback to a LiveEdgeSnapshot's own offset.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.state.MediaSourceState
import com.bitmovin.player.core.state.PlaybackState
import com.bitmovin.player.core.latency.LiveEdgeProvider
import com.bitmovin.player.core.latency.LiveEdgeSnapshot
import com.bitmovin.player.core.latency.LiveWindowUtils
import com.bitmovin.player.core.latency.SeekListener
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.platform.TimeUtils
import com.bitmovin.player.core.store.FlowUtils
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.store.SourceState
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class LocalStartOffsetService(
    private val store: PlayerStore2,
    private val sourceProvider: SourceProvider2,
    scopeProvider: ScopeProvider,
    private val timeShiftService: TimeShiftControls,
    private val seekService: SeekListener,
    private val liveEdgeProvider: LiveEdgeProvider,
) : Disposable {

    /**
     * Cancelling this scope in dispose stops both collectors and any pending window-information
     * wait.
     */
    private val scope = scopeProvider.createMainScope("LocalStartOffsetService")

    /**
     * Set on the first applyStartOffset call that gets past its live check, even if nothing is
     * then applied. It is never reset, including on source changes.
     */
    private var handled = false

    private val currentPlaybackState
        get() = store.playbackState.state().value

    init {
        scope.launch {
            store.playbackState.state().flow()
                .filter { playbackState ->
                    playbackState == PlaybackState.Play || playbackState == PlaybackState.Playing
                }
                .filter { !handled }
                .collect { playbackState ->
                    handlePlaybackState(playbackState)
                }
        }

        scope.launch {
            handleActiveSourceChanges()
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun handleActiveSourceChanges() {
        var awaitWindowInformationJob: Job? = null
        // Restarts waiting for the window information whenever the active source changes.
        FlowUtils.collectActiveSource(store.playbackState) { sourceId ->
            awaitWindowInformationJob?.cancel()

            awaitWindowInformationJob = scope.launch {
                awaitWindowInformation(sourceId)
            }
        }
    }

    private suspend fun awaitWindowInformation(sourceId: String) {
        if (handled) return

        WindowInformationAwaiter.awaitWindowInformation(
            store.getSourceState(SourceState::class, sourceId),
        ) { windowInformation ->
            if (!handled) {
                // While playback is Initial or Paused, a live start is deferred to the
                // Play/Playing collector. A non-live start is applied at once.
                applyStartOffset(
                    sourceId = sourceId,
                    windowInformation = windowInformation,
                    keepBackIfLive = currentPlaybackState == PlaybackState.Initial ||
                        currentPlaybackState == PlaybackState.Paused,
                )
            }
        }
    }

    private fun handlePlaybackState(playbackState: PlaybackState) {
        val activeSourceId = store.playbackState.activeSourceId().value

        val activeSourceState = store.getSourceState(SourceState::class, activeSourceId)
        val activeSourceWindowInformation = activeSourceState.windowInformation().value

        // Only live windows are applied here, because applyStartOffset ignores keepBackIfLive for
        // non-live windows and the awaiter path already handles them.
        if (
            activeSourceWindowInformation != null &&
            LiveWindowUtils.isLive(activeSourceWindowInformation)
        ) {
            applyStartOffset(activeSourceId, activeSourceWindowInformation, keepBackIfLive = false)
        }
    }

    private fun applyStartOffset(
        sourceId: String,
        windowInformation: WindowInformation,
        keepBackIfLive: Boolean,
    ) {
        if (keepBackIfLive && LiveWindowUtils.isLive(windowInformation)) {
            return
        }

        // Marked handled before the Idle check, so an offset skipped because media is not idle is
        // never retried.
        handled = true

        if (store.playbackState.mediaSourceState().value != MediaSourceState.Idle) {
            return
        }

        // If this call returns `true`, it means that the offset was applicable for this source
        if (applySourceStartOffset(sourceId, windowInformation)) {
            return
        }

        // Without an applicable source start offset, time shift by the snapshot's offset (never past the live edge)
        if (windowInformation is LiveEdgeSnapshot) {
            // For example, a start position of 10s and an end position of 30s give -20s, so
            // playback time-shifts 20s back. A start after the end gives a positive value, which
            // is clamped to 0, meaning the live edge.
            val backwardsLiveOffset = windowInformation.startPosition() - windowInformation.endPosition()
            val duration = TimeUtils.toSeconds(backwardsLiveOffset).coerceAtMost(0.0)
            timeShiftService.timeShift(duration, isUserInitiated = false)
        }
    }

    // Returns `true` if the start-offset from source was handled, `false` otherwise
    private fun applySourceStartOffset(
        sourceId: String,
        windowInformation: WindowInformation,
    ): Boolean {
        val source = sourceProvider.getSource(sourceId) ?: return false

        val options = source.config.options
        val startOffset = options.startOffset ?: return false
        // Without an explicit reference, live offsets count from the end and non-live offsets from
        // the start.
        val startOffsetTimelineReference = options.startOffsetTimelineReference ?: if (LiveWindowUtils.isLive(windowInformation)) {
            TimelineReferencePoint.End
        } else {
            TimelineReferencePoint.Start
        }

        // Live always reports handled, so the snapshot fallback is skipped whenever a configured
        // offset exists.
        return if (LiveWindowUtils.isLive(windowInformation)) {
            applyTimeShiftOffset(startOffset, startOffsetTimelineReference)
            true
        } else {
            applySourceOffset(source, windowInformation, startOffset, startOffsetTimelineReference)
        }
    }

    // Returns `false` if a start offset of 0 or less relative to the start was skipped, `true` otherwise
    private fun applySourceOffset(
        source: InternalSource,
        windowInformation: WindowInformation,
        startOffset: Double,
        timelineReferencePoint: TimelineReferencePoint,
    ): Boolean {
        when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> {
                // A non-positive offset from the start returns false, which lets the caller try
                // the snapshot fallback.
                if (startOffset <= 0.0) return false
                // The offset is clamped to the window, so an offset of 120 on a 100s duration
                // seeks to 100.
                seekService.seek(
                    source = source,
                    time = startOffset.coerceIn(
                        0.0,
                        TimeUtils.toSeconds(windowInformation.duration()),
                    ),
                    atEnd = false,
                )
            }

            TimelineReferencePoint.End -> {
                // Only startOffset is clamped to at most 0. So -15 on a 100s duration seeks to 85,
                // and +5 seeks to 100.
                seekService.seek(
                    source = source,
                    time = TimeUtils.toSeconds(windowInformation.duration()) + startOffset
                        .coerceAtMost(0.0),
                    atEnd = false,
                )
            }

            else -> {}
        }
        // Other reference points fall through the else branch and still count as handled, without
        // any seek.
        return true
    }

    private fun applyTimeShiftOffset(
        startOffset: Double,
        timelineReferencePoint: TimelineReferencePoint,
    ) {
        when (timelineReferencePoint) {
            TimelineReferencePoint.Start -> {
                // This adds maxTimeShift and caps the result at 0. With a maxTimeShift of -60, an
                // offset of 20 shifts to -40, while 80 gives 20, which is capped to 0 (the live
                // edge). Negative offsets are raised to 0 first.
                val offset = (startOffset.coerceAtLeast(0.0) + liveEdgeProvider.maxTimeShift).coerceAtMost(0.0)
                timeShiftService.timeShift(offset, isUserInitiated = false)
            }

            TimelineReferencePoint.End -> {
                // Positive offsets from the end are capped to 0, which keeps playback at the live
                // edge.
                timeShiftService.timeShift(startOffset.coerceAtMost(0.0), isUserInitiated = false)
            }

            else -> {}
        }
    }
}
