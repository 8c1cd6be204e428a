package com.bitmovin.player.api.metadata.scte

import com.bitmovin.player.api.metadata.Metadata

/** One SCTE-35 attribute of an HLS playlist tag: its [key] and [value]. */
class ScteMessage(val key: String, val value: String?) : Metadata.Entry {
    val type: String get() = TYPE

    companion object {
        const val TYPE = "SCTE"
    }
}
