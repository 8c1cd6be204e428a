package com.bitmovin.player.core.hls

import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi

/**
 * Internal entry point that keeps the mapping extension private to this file.
 */
internal fun toTrackTypeId(type: Int): Int {
    return type.toTrackTypeIdValue()
}

/**
 * Maps the track type of an HLS sample stream wrapper to the id handed to the track data source factory.
 */
@OptIn(UnstableApi::class)
private fun Int.toTrackTypeIdValue(): Int {
    // Every track type not listed, video included, falls back to 1.
    return when (this) {
        C.TRACK_TYPE_DEFAULT -> 10001
        C.TRACK_TYPE_AUDIO -> 10002
        C.TRACK_TYPE_TEXT -> 10003
        else -> 1
    }
}
