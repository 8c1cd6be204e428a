/*
 * Adapts a ConfigService to the TrackPredicate interface, handing every track check to isFiltered.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

import com.bitmovin.player.core.playback.ConfigService

internal class ConfigTrackFilter(private val configService: ConfigService): TrackPredicate {
    /**
     * The isFiltered result is returned unchanged as the allowed decision.
     */
    override fun isAllowed(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, trackGroup: TrackGroup, trackIndex: Int): Boolean
        = isFiltered(configService, mappedTrackInfo, trackGroup, trackIndex)
}
