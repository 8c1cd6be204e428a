/*
 * Derives live edge and time shift for the active source from its live-edge snapshot. A main-scope
 * coroutine follows source changes, clears the cached state and captures the first snapshot of
 * each new source. The getters slide that captured edge forward by elapsed time, so it advances
 * without needing a fresh snapshot. They return 0.0 while no snapshot exists, and dispose cancels
 * the scope along with every capture job.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.store.SourceState
import com.bitmovin.player.core.store.forEachSourceId
import com.bitmovin.player.core.platform.PositionCalculator
import com.bitmovin.player.core.platform.TimeProvider
import com.bitmovin.player.core.platform.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class DefaultLiveEdgeProvider(
    private val store: PlayerStore2,
    private val exoPlayer: PlayerAdapter,
    private val timeProvider: TimeProvider,
    scopeProvider: ScopeProvider,
    private val playerConfig: PlayerConfig,
) : LiveEdgeProvider {
    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Null between a source switch and that source's first snapshot; slidingLiveEdgeInWindow then
     * falls back to the snapshot's own offset.
     */
    private var liveEdgeState: LiveEdgeState? = null

    init {
        scope.launch {
            val playbackState = store.playbackState

            var sourceScope: Job? = null
            playbackState.forEachSourceId {
                // Cancelling the previous capture keeps a late snapshot from the old source from
                // overwriting state meant for the new one.
                sourceScope?.cancel()
                liveEdgeState = null
                sourceScope = scope.launch {
                    captureLiveEdge(store.getState(SourceState::class, it))
                }
            }
        }
    }

    private val liveEdgeSnapshot: LiveEdgeSnapshot?
        get() {
            val playbackState = store.playbackState
            // Reads the current source on every call, so values follow source switches without
            // waiting for the capture coroutine.
            val sourceState = store.getState(SourceState::class, playbackState.sourceId.value)
            return sourceState.liveEdgeFlow.value as? LiveEdgeSnapshot
        }

    private suspend fun captureLiveEdge(sourceState: SourceState) {
        sourceState
            .liveEdgeFlow
            .stateFlow
            .filterIsInstance<LiveEdgeSnapshot>()
            .take(1)
            .collect {
                liveEdgeState = LiveEdgeState.fromSnapshot(it)
            }
    }

    private fun slidingLiveEdgeInWindow(liveEdgeSnapshot: LiveEdgeSnapshot): Long {
        val liveEdgeState = liveEdgeState ?: return liveEdgeSnapshot.liveEdgeOffset
        val now = PositionCalculator.calculatePosition(timeProvider, liveEdgeSnapshot.time)
        // Example: captured edge 10000, timestamp 2000, now 5000 and window offset 1000 give 10000
        // + 3000 - 1000 = 12000.
        return liveEdgeState.liveEdge + (now - liveEdgeState.timestamp) - liveEdgeSnapshot.windowOffset()
    }

    override fun dispose() {
        scope.cancel()
    }

    override val maxTimeShift: Double
        // Only reported while time shifting is enabled and the time shift buffer depth
        // does not exceed the configured minTimeShiftBufferDepth; otherwise 0.
        get() {
            val snapshot = liveEdgeSnapshot ?: return 0.0

            return if (playerConfig.playbackConfig.isTimeShiftEnabled) {
                // The offset is negated so that an edge offset behind the live point becomes a
                // positive depth.
                val timeShiftBufferDepth = TimeUtils.toSeconds(-snapshot.liveEdgeOffset)
                if (timeShiftBufferDepth <= playerConfig.liveConfig.minTimeShiftBufferDepth) {
                    timeShiftBufferDepth
                } else {
                    0.0
                }
            } else {
                0.0
            }
        }

    override val timeShift: Double
        get() {
            val snapshot = liveEdgeSnapshot ?: return 0.0
            // the snapshot has the Live Edge, and the Sliding Live Edge has the current Live Edge
            val slidingLiveEdge = slidingLiveEdgeInWindow(snapshot)

            // Negative when the player position lies behind the sliding live edge.
            return TimeUtils.toSeconds(exoPlayer.currentPosition - slidingLiveEdge)
        }

    override val liveEdge: Double
        get() {
            val snapshot = liveEdgeSnapshot ?: return 0.0
            // the snapshot has the Live Edge, and the Sliding Live Edge has the current Live Edge
            return TimeUtils.toSeconds(slidingLiveEdgeInWindow(snapshot))
        }
}
