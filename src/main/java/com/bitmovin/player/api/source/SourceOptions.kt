package com.bitmovin.player.api.source

/**
 * Where playback of a source starts: [startOffset] seconds from the point [startOffsetTimelineReference]
 * names (the start, or the live edge), if set.
 */
data class SourceOptions @JvmOverloads constructor(
    val startOffset: Double? = null,
    val startOffsetTimelineReference: TimelineReferencePoint? = null,
)
