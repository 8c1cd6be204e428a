package com.bitmovin.player.core.tracks

import androidx.media3.exoplayer.trackselection.ExoTrackSelection

/**
 * True when the exo track selection is a video track (MIME starts with "video").
 */
internal fun ExoTrackSelection.isVideoSelection(): Boolean {
    // A null sample MIME type is not video, and the prefix check is case-sensitive.
    return selectedFormat.sampleMimeType?.startsWith("video") == true
}
