package com.bitmovin.player.core.tracks

import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

/**
 * Returns the support level of the track at [trackIndex] for the first renderer of the group's type
 * that holds [trackGroup], or 0 when no renderer holds it.
 */
internal fun MappingTrackSelector.MappedTrackInfo.findRendererIndex(trackGroup: TrackGroup, trackIndex: Int): Int {
    // Renderers are scanned in index order, and only the first renderer of the group's type that
    // holds the group counts.
    for (rendererIndex in 0 until rendererCount) {
        if (getRendererType(rendererIndex) == trackGroup.type) {
            val groupIndex = getTrackGroups(rendererIndex).indexOf(trackGroup)
            if (groupIndex != -1) {
                return getTrackSupport(rendererIndex, groupIndex, trackIndex).toIndex()
            }
        }
    }

    // A group that no renderer holds reads as unsupported.
    return C.FORMAT_UNSUPPORTED_TYPE.toIndex()
}
