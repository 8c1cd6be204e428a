package com.bitmovin.player.core.exoplayer

import androidx.media3.common.MediaItem

/**
 * Throws NullPointerException when i is null or p is not a String.
 */
internal val MediaItem.sourceId: String
    get() = i?.p as? String ?: throw NullPointerException("MediaItem has no source ID attached as a tag")
