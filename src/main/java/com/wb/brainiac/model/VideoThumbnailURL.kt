/*
 * Moshi-mapped record pairing a video id with its non-null thumbnail list.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class VideoThumbnailURL(
        @field:Json(name = "thumbnailList")  val thumbnailList: List<VideoThumbnail>,
        @field:Json(name = "videoId")  val videoId: Long
)
