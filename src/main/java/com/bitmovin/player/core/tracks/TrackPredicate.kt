package com.bitmovin.player.core.tracks

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

/**
 * Checks a single track of a track group.
 */
internal fun interface TrackPredicate {
    /**
     * Gets the group and the mapping so an implementation can look up renderer support for the
     * track.
     */
    fun isAllowed(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, trackGroup: TrackGroup, trackIndex: Int): Boolean
}
