package com.bitmovin.player.api.media.video.quality

import com.bitmovin.player.api.media.Quality

/** A quality of the video track: its bitrate, codec, frame rate and size. */
data class VideoQuality(
    override val id: String,
    override val label: String?,
    override val bitrate: Int,
    override val codec: String?,
    val frameRate: Float,
    val width: Int,
    val height: Int,
) : Quality
