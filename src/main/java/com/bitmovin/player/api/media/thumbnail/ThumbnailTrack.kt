package com.bitmovin.player.api.media.thumbnail

import java.util.UUID

/** A WebVTT thumbnail track side-loaded from [url]. */
data class ThumbnailTrack @JvmOverloads constructor(
    val url: String,
    val id: String = UUID.randomUUID().toString(),
    val isDefault: Boolean = false,
)
