package com.bitmovin.player.core.exoplayer

import androidx.media3.common.MediaItem

/**
 * Throws NullPointerException when the item has no local configuration or its tag is not a String.
 */
internal val MediaItem.sourceId: String
    get() = localConfiguration?.tag as? String ?: throw NullPointerException("MediaItem has no source ID attached as a tag")
