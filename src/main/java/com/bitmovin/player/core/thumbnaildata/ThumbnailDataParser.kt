package com.bitmovin.player.core.thumbnaildata

import com.bitmovin.player.api.media.thumbnail.Thumbnail

/** Turns the bytes of a thumbnail track loaded from [uri] into its thumbnails. */
internal interface ThumbnailDataParser {
    fun parse(data: ByteArray, uri: String): List<Thumbnail>
}
