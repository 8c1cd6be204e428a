package com.bitmovin.player.api.metadata

/** Timed metadata of a stream: its [entries], starting at [startTime] seconds. */
data class Metadata(private val entries: List<Entry>, val startTime: Double) {
    /** One piece of metadata (an ID3 frame, an event message, a SCTE marker ...). */
    interface Entry

    fun length(): Int = entries.size

    operator fun get(index: Int): Entry? = entries.getOrNull(index)
}
