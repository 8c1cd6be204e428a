package com.bitmovin.player.core.audio

import androidx.media3.common.TrackGroup

/**
 * Converts between track ids and track groups; a group always has an id, an unknown id gives null.
 */
internal interface TrackGroupResolver {
    fun trackGroupForId(trackId: String): TrackGroup?
    fun idForTrackGroup(trackGroup: TrackGroup): String
}
