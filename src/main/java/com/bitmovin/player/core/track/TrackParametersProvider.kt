/*
 * Declares how track selector parameters are derived for one source and media period, taking base
 * parameters and the mapped tracks and returning adjusted parameters.
 */
package com.bitmovin.player.core.track

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo

internal interface TrackParametersProvider {
    fun resolveParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappedTrackInfo
    ): DefaultTrackSelector.Parameters
}
