/*
 * Decides whether a single track passes the audio or video filter from the playback config.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.core.filter.FormatFilters
import com.bitmovin.player.core.playback.ConfigService

/**
 * True when the format at [trackIndex] passes the configured content filter (audio or video).
 */
internal fun isFiltered(
    configService: ConfigService,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    trackGroup: TrackGroup,
    trackIndex: Int,
): Boolean {
    val format = trackGroup.getFormat(trackIndex)
    // Exempt formats pass without consulting any filter.
    if (FormatFilters.isExempt(format)) return true
    // Tracks other than audio and video are checked against MediaFilter.None.
    val filter = when (trackGroup.type) {
        C.TRACK_TYPE_AUDIO -> configService.config.playbackConfig.audioFilter
        C.TRACK_TYPE_VIDEO -> configService.config.playbackConfig.videoFilter
        else -> MediaFilter.None
    }
    // The filter is checked against the support level that findRendererIndex returns for this
    // track, not against a renderer index.
    return FormatFilters.isAllowedBy(filter, mappedTrackInfo.findRendererIndex(trackGroup, trackIndex))
}
