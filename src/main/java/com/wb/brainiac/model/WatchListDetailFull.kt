/*
 * Maps a watch-list entry from JSON via Moshi and turns its playback strings into whole seconds;
 * resolveRemaining combines the two parsed values to pick a resume point.
 */
package com.wb.brainiac.model

import java.util.Date
import kotlin.math.roundToInt
import com.squareup.moshi.Json

data class WatchListDetailFull(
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
    val watchListId: Long,
    @field:Json(name = "runtime")
    val runtime: String? = null,
    @field:Json(name = "video")
    val video: Video? = null,
    @field:Json(name = "contentType")
    val contentType: Video.ContentTypeEnum? = null,
    @field:Json(name = "videoThumbnails")
    val videoThumbnails: List<VideoThumbnail>? = null,
    @field:Json(name = "upNext")
    val upNext: Boolean? = false
) {
    companion object {
        private val regexFormatRuntime = "(\\d+):(\\d+):(\\d+)".toRegex()
    }

    /**
     * Parses a decimal seconds string and rounds it, so "1200.6" gives 1201; a null or non-numeric
     * value gives null.
     */
    fun lastPositionSeconds() = lastPosition?.toFloatOrNull()?.roundToInt()
    fun runtimeSeconds(): Int? {
        // Uses the first h:m:s match anywhere in the string, so "1:02:03" yields 3600 + 120 + 3 =
        // 3723; null or no match gives null.
        return runtime?.let { runtime ->
            regexFormatRuntime.find(runtime)
                ?.destructured
                ?.let { (hours, minutes, seconds) ->
                    hours.toInt() * 3600 + minutes.toInt() * 60 + seconds.toInt()
                }
        }
    }

    fun resolveRemaining(): Int {
        val runtimeValue = runtimeSeconds() ?: 0
        val lastPositionValue = lastPositionSeconds() ?: 0
        val remainingTime = runtimeValue - lastPositionValue

        // Missing values count as 0. With runtime 2700 and position 1201, 1499 seconds remain and
        // both exceed 30, so 1201 is returned; within 30 seconds of either end, or with no
        // runtime, the result is 0.
        return if (remainingTime > 30 && lastPositionValue > 30) {
            lastPositionValue
        } else {
            0
        }
    }
}
