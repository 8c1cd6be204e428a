package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.TimelineReferencePoint

/**
 * Returns the start offset, or null if the start offset is relative to the end of the timeline.
 */
internal fun SourceOptions.getCastStartOffset(): Double? {
    return if (startOffsetTimelineReference == TimelineReferencePoint.End) {
        null
    } else {
        // Every other reference point returns startOffset unchanged.
        startOffset
    }
}
