package com.bitmovin.player.core.offline2

import androidx.media3.common.StreamKey

/**
 * The DASH, HLS and Smooth key mappers take the track index from here.
 */
internal fun StreamKey.getTrackIndex(): Int = this.resolveTrackIndex()

// Only indexed stream keys carry a track index; media3's StreamKey holds the period, group and
// stream indexes alone, so every key yields -1
private fun StreamKey.resolveTrackIndex(): Int = -1
