/*
 * Helpers that map a prepared period's uid onto a period of a timeline window and that append
 * extra formats to a period's track groups.
 */
package com.bitmovin.player.core.mediasource

import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray

internal object TrackGroupUtils {

    fun filterTrackGroups(
        trackGroups: TrackGroupArray,
        formats: List<Format>
    ): TrackGroupArray = filterTrackGroupsByFormats(trackGroups, formats)

    private fun findPeriodUidInWindow(
        timeline: Timeline,
        initialPeriodUid: Any,
        window: Timeline.Window
    ): CombinedPeriodId? {
        // If there's only one period, we know it's our target and return it, even if uid does not match
        if (window.firstPeriodIndex == window.lastPeriodIndex) {
            val uid = timeline.getUidOfPeriod(window.firstPeriodIndex)
            return CombinedPeriodId.create(uid, initialPeriodUid)
        }

        // With several periods, a period matches only if its uid is a Pair whose second element
        // equals initialPeriodUid. The lowest matching index wins.
        for (periodIndex in window.firstPeriodIndex..window.lastPeriodIndex) {
            timeline.getUidOfPeriod(periodIndex).let {
                if (it is Pair<*, *> && it.second == initialPeriodUid) {
                    return CombinedPeriodId.create(it, initialPeriodUid)
                }
            }
        }

        // A null result makes the caller skip track translation.
        return null
    }

    fun findPeriodUid(timeline: Timeline, initialPeriodUid: Any, window: Timeline.Window): CombinedPeriodId? =
        findPeriodUidInWindow(timeline, initialPeriodUid, window)

    private fun filterTrackGroupsByFormats(trackGroups: TrackGroupArray, formats: List<Format>): TrackGroupArray =
        if (formats.isNotEmpty()) {
            val existingTrackGroups = (0 until trackGroups.length).map(trackGroups::get)
            // All the given formats go into a single new group rather than one group per format.
            val allTrackGroups = existingTrackGroups + TrackGroup(*formats.toTypedArray())
            TrackGroupArray(*allTrackGroups.toTypedArray())
        } else {
            trackGroups
        }
}
