/*
 * Moshi-mapped watch list entry whose playback position and runtime arrive as strings; the helper
 * methods convert both to whole seconds and choose a resume point, and the companion turns
 * milliseconds back into the stored position string.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date
import kotlin.math.roundToInt

data class WatchListDetail(
    @field:Json(name = "assetId")
    val assetId: Long? = null,
    @field:Json(name = "titleId")
    val titleId: Long? = null,
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "lastPosition")
    val lastPosition: String? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "watchListId")
    val watchListId: Long? = null,
    @field:Json(name = "runtime")
    val runtime: String? = null,
    @field:Json(name = "episodeNumber")
    val episodeNumber: Int? = null,
    @field:Json(name = "seasonNumber")
    val seasonNumber: Int? = null
) {
    /**
     * Gives null when the position is absent or not numeric, otherwise rounds to the nearest
     * second, e.g. "12.6" gives 13.
     */
    fun lastPositionSeconds(): Int? =
        lastPosition?.toFloatOrNull()
            ?.let { it.roundToInt() }

    // Runtime is formatted as hours:minutes:seconds
    fun runtimeSeconds(): Int? {
        // find is unanchored, so extra text around the digits still matches; a null or
        // non-matching runtime gives null.
        val groups = regexFormatRuntime.find(this.runtime ?: return null)?.destructured ?: return null
        // "1:02:03" gives 3600 + 120 + 3 = 3723.
        return groups.match.groupValues[1].toInt() * 3600 +
                groups.match.groupValues[2].toInt() * 60 +
                groups.match.groupValues[3].toInt()
    }

    // Position to resume from, or 0 when near the start or the end
    fun resolveRemaining(): Int {
        val r = runtimeSeconds() ?: 0
        val p = lastPositionSeconds() ?: 0
        // Missing values count as 0; with runtime 3723, position 100 resumes at 100, while
        // position 3700 (23 seconds left) gives 0.
        return if (r - p > 30 && p > 30) p else 0
    }

    companion object {
        /**
         * Integer division truncates, so 12999 ms gives "12".
         */
        fun millisToLastPositionSeconds(millis: Long) = (millis / 1000).toInt().toString()

        private val regexFormatRuntime = "(\\d+):(\\d+):(\\d+)".toRegex()
    }
}
