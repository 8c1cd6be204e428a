/*
 * Builds the map from audio track to its qualities for the audio groups in a media3 track
 * snapshot. Each non-empty audio group gets an id from the resolver, a selected flag and an
 * AudioTrack built with the source config, plus qualities from the translator. Tracks whose
 * qualities come out empty are reported to the sink and left out of the result.
 */
package com.bitmovin.player.core.audio

import androidx.media3.common.C
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.errors.SourceEventSink
import com.bitmovin.player.core.playback.SourceProvider2
import com.bitmovin.player.core.quality.AudioQualityTranslator

internal class DefaultAudioQualityMapper(
    sourceId: String,
    sourceProvider: SourceProvider2,
    private val audioQualityTranslator: AudioQualityTranslator,
    private val deficiencyService: SourceEventSink,
    private val audioTrackIdStorage: TrackGroupResolver,
) : AudioQualityMapper {
    /**
     * The source is looked up by id once, at construction.
     */
    private val sourceConfig = sourceProvider.getSourceById(sourceId).config

    override fun mapAudioQualities(
        trackGroupInfos: List<Tracks.Group>,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        defaultTrackId: String?,
    ): Map<AudioTrack, List<AudioQuality>> {
        val audioQualitiesByTrack: List<Pair<AudioTrack, List<AudioQuality>>> =
            trackGroupInfos.filter {
                it.type == C.TRACK_TYPE_AUDIO && it.mediaTrackGroup.length > 0
            }.map {
                val trackGroup = it.mediaTrackGroup
                val id = audioTrackIdStorage.idForTrackGroup(trackGroup)
                // A given defaultTrackId overrides the group's own selection, e.g. "1" marks only
                // the group whose id is "1".
                val selected = defaultTrackId?.let { defaultTrackId -> id == defaultTrackId } ?: it.isSelected
                val audioTrack = createAudioTrack(
                    trackGroup,
                    sourceConfig,
                    id,
                    selected,
                )
                val audioQualities = audioQualityTranslator.translate(trackGroup, mappedTrackInfo)
                Pair(audioTrack, audioQualities)
            }
        val (audioQualitiesWithoutElements, audioQualitiesWithElements) = audioQualitiesByTrack.partition { it.second.isEmpty() }
        audioQualitiesWithoutElements.forEach {
            reportFilteredTrack(deficiencyService, it.first)
        }
        // If two pairs have equal tracks, the later one wins.
        return audioQualitiesWithElements.toMap()
    }
}
