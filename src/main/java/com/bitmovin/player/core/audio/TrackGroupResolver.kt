package com.bitmovin.player.core.audio

import androidx.media3.common.TrackGroup

/**
 * Converts between track ids and track groups; null means no match.
 */
internal interface TrackGroupResolver {
    fun trackGroupForId(trackId: String): TrackGroup?
    fun idForTrackGroup(trackGroup: TrackGroup): String?
}
