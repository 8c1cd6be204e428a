package com.bitmovin.player.api.media.thumbnail

import android.net.Uri

/**
 * The thumbnail for the time range [start] to [end]: the image at [uri], or the part of it at
 * [x], [y] of size [width] x [height] (-1 where the whole image is meant).
 */
data class Thumbnail(
    val start: Double,
    val end: Double,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val uri: Uri,
    val text: String,
)
