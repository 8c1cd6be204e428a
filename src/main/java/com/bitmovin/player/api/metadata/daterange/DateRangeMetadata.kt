/*
 * An EXT-X-DATERANGE entry whose type getter always returns the TYPE constant. Its duration and
 * plannedDuration may be null, and endOnNext is a plain flag.
 */
package com.bitmovin.player.api.metadata.daterange

import com.bitmovin.player.api.metadata.Metadata

/** An HLS EXT-X-DATERANGE tag; times in seconds. */
class DateRangeMetadata(
    val id: String,
    val classLabel: String?,
    val startDate: Double,
    val duration: Double?,
    val plannedDuration: Double?,
    val endOnNext: Boolean,
    val clientAttributes: Map<String, String>,
) : Metadata.Entry {
    val type: String get() = TYPE

    companion object {
        const val TYPE = "DATERANGE"
    }
}
