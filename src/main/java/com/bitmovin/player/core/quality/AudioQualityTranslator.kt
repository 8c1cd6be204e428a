package com.bitmovin.player.core.quality

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.tracks.TrackPredicate
import java.util.UUID

/**
 * Turns an audio track group into its qualities: one per format that [trackFilter] lets through,
 * labelled "<kbps>kbps" as video qualities are.
 */
internal class AudioQualityTranslator(private val trackFilter: TrackPredicate) {
    fun translate(trackGroup: TrackGroup, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): List<AudioQuality> =
        trackGroup.formats
            .filterIndexed { index, _ -> trackFilter.isAllowed(mappedTrackInfo, trackGroup, index) }
            .map { AudioQuality(it.id ?: UUID.randomUUID().toString(), "${it.bitrate / 1000}kbps", it.bitrate, it.codecs) }
}
