package com.bitmovin.player.core.mediasource

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

/** The group's formats, in track index order. */
internal val TrackGroup.formats: List<Format>
    get() = (0 until length).map(::getFormat)
