/*
 * Declares how track groups and their mapped track info become the audio qualities of each audio
 * track; the default track id may be null.
 */
package com.bitmovin.player.core.audio

import androidx.media3.common.Tracks
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality

internal interface AudioQualityMapper {
    /**
     * The result maps each AudioTrack to its list of qualities.
     */
    fun mapAudioQualities(
        trackGroupInfos: List<Tracks.Group>,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        defaultTrackId: String?
    ): Map<AudioTrack, List<AudioQuality>>
}
