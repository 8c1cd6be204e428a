/*
 * Declares how a media3 TrackGroup, together with the selector's mapped track info, becomes a list
 * of VideoQuality values.
 */
package com.bitmovin.player.core.videoquality

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.media.video.quality.VideoQuality

interface VideoQualityMapper {
    fun mapVideoQualities(trackGroup: TrackGroup, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): List<VideoQuality>
}
