package com.bitmovin.player.api.metadata.id3

import com.bitmovin.player.api.metadata.Metadata

/** An ID3 frame of timed metadata, named by its four-letter [id]. */
interface Id3Frame : Metadata.Entry {
    val id: String
    val type: String get() = TYPE

    companion object {
        const val TYPE = "ID3"
    }
}
