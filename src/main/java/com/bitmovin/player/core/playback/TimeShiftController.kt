/*
 * Converts a time-shift offset for the active live source into an absolute playback position. It
 * requests the seek by dispatching a failed-playhead mode with from and to times to the store. The
 * live window comes from the active source's state, and when it is not a LiveEdgeSnapshot, seek
 * does nothing.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.latency.LiveEdgeSnapshot
import com.bitmovin.player.core.latency.LiveWindowUtils
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.playhead.EmitMode
import com.bitmovin.player.core.playhead.MediaSourceState
import com.bitmovin.player.core.store.PlaybackAction
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.store.SourceState
import com.bitmovin.player.core.time.toSeconds
import com.bitmovin.player.core.time.toTimeline

internal class TimeShiftController(
    private val store: PlayerStore2,
    private val sourceProvider: SourceProvider2,
    private val timeService: TimeService,
) : TimeShiftControls {

    private val activeSourceId: String
        get() = store.playbackState.activeSourceId.value

    private val liveWindowInfo: LiveEdgeSnapshot?
        get() {
            // The safe cast yields null for any other live window value, which makes seek a no-op.
            return store.getState(SourceState::class, activeSourceId).liveWindow.value as? LiveEdgeSnapshot
        }

    override fun seek(offset: Double, emitEvent: Boolean) {
        liveWindowInfo?.let { timeShiftSnapshot ->
            val targetTime = computeSeekTarget(timeShiftSnapshot, offset)
            // The current time is recorded as the seek's starting point in the dispatched playhead
            // mode.
            val from = store.playbackState.currentTime.value
            store.dispatch(
                PlaybackAction.SetPlayheadModeAction(
                    playheadMode = MediaSourceState.Failed(
                        from = from,
                        to = targetTime,
                        seekMode = if (emitEvent) EmitMode.Public else EmitMode.Internal,
                    ),
                ),
            )
        }
    }

    private fun computeSeekTarget(
        liveWindowInfo: LiveEdgeSnapshot,
        timeShiftOffset: Double,
    ): Double {
        val time = timeService.now()
        // Positive offsets are measured against the time shift origin and converted to a negative time shift
        val target = if (timeShiftOffset > 0) {
            val currentTimeshiftOffset = LiveWindowUtils.timeShiftOrigin(liveWindowInfo, time.toTimeline())
            // For example, if the origin converts to 100 seconds, an offset of 30 gives a target
            // of -70.
            timeShiftOffset - currentTimeshiftOffset.toSeconds()
        } else {
            timeShiftOffset
        }
        // Targets further back than maxTimeShift are raised to it; for example, a target of -120
        // with a maxTimeShift of -60 gives -60.
        val timeshiftSeconds = target.coerceAtLeast(timeService.maxTimeShift)

        // Adding the shift to the live edge gives a window-relative position, which toAbsolute
        // turns into an absolute time using the active source's type.
        val liveEdge = LiveWindowUtils.liveEdgePosition(liveWindowInfo, time.toTimeline()).toSeconds()
        return LiveWindowUtils.toAbsolute(
            liveWindowInfo,
            liveEdge + timeshiftSeconds,
            sourceProvider.getActiveSource().config.type,
        )
    }
}
