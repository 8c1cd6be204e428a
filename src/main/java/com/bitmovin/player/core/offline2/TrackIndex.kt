package com.bitmovin.player.core.offline2

import androidx.media3.common.StreamKey
import com.bitmovin.player.core.g1.IndexedStreamKey

/**
 * The DASH, HLS and Smooth key mappers take the track index from here.
 */
internal fun StreamKey.getTrackIndex(): Int = this.resolveTrackIndex()

// Only indexed stream keys carry a track index; all others yield -1
private fun StreamKey.resolveTrackIndex(): Int =
    (this as? IndexedStreamKey)?.index ?: -1
