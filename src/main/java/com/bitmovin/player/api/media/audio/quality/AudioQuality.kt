package com.bitmovin.player.api.media.audio.quality

import com.bitmovin.player.api.media.Quality

/** A quality of an audio track. */
data class AudioQuality(
    override val id: String,
    override val label: String?,
    override val bitrate: Int,
    override val codec: String?,
) : Quality
