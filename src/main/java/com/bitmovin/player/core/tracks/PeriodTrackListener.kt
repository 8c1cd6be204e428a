/*
 * Callback for a period's new track groups and timeline; as a fun interface it can be given as a
 * lambda.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.TrackGroupArray
import com.bitmovin.player.core.mediasource.CombinedPeriodId

internal fun interface PeriodTrackListener {
    fun onPeriodTracksChanged(
        periodId: CombinedPeriodId,
        trackGroupArray: TrackGroupArray,
        timeline: Timeline,
    )
}
