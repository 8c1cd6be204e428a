/*
 * Lists ad media file delivery kinds; toString gives lowercase names, such as "streaming".
 */
package com.bitmovin.player.model.advertising

import java.util.Locale

enum class MediaFileDeliveryType {
    PROGRESSIVE,
    STREAMING;

    override fun toString(): String {
        return name.lowercase(Locale.ROOT)
    }
}
