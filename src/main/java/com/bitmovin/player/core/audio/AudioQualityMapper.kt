package com.bitmovin.player.core.audio

import androidx.media3.common.A0_2
import androidx.media3.exoplayer.trackselection.C_2

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality

/**
 * Builds the qualities for each audio track from the track group infos and mapped track info.
 */
internal interface AudioQualityMapper {
    fun mapAudioQualities(
        trackGroupInfos: List<A0_2.a_2>,
        mappedTrackInfo: C_2.a_2,
        defaultTrackId: String
    ): Map<AudioTrack, List<AudioQuality>>
}
