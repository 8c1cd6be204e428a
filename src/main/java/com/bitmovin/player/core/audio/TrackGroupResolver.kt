package com.bitmovin.player.core.audio

import androidx.media3.common.t0_2

/**
 * Converts between track ids and track groups; null means no match.
 */
internal interface TrackGroupResolver {
    fun trackGroupForId(trackId: String): t0_2?
    fun idForTrackGroup(trackGroup: t0_2): String?
}
