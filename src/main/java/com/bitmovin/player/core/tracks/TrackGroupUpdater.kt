/*
 * Turns a Tracks snapshot into a TrackGroupArray and reports it, with the period id and timeline,
 * through onPeriodTracksChanged.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.source.TrackGroupArray

import com.bitmovin.player.core.mediasource.CombinedPeriodId

internal fun PeriodTrackListener.updateTracks(
    combinedPeriodId: CombinedPeriodId,
    tracksInfo: Tracks,
    timeline: Timeline,
) {
    // Group order is kept, but the per-track support and selection flags in Tracks are not passed
    // on.
    val trackGroupArray = tracksInfo.groups.map {
        it.mediaTrackGroup
    }.toTypedArray()
    val trackArray = TrackGroupArray(*trackGroupArray)

    onPeriodTracksChanged(combinedPeriodId, trackArray, timeline)
}
