package com.wb.brainiac.model

import p7.g_2

/**
 * Unlike VideoThumbnail, both fields are non-null and have no defaults.
 */
data class VideoThumbnailURL(
        @field:g_2(name = "thumbnailList")  val thumbnailList: List<VideoThumbnail>,
        @field:g_2(name = "videoId")  val videoId: Long
)
