package com.bitmovin.player.api.media

/** A quality (a representation) of a track. */
interface Quality {
    val id: String
    val label: String?
    val bitrate: Int
    val codec: String?
}
