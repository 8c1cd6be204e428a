package com.bitmovin.player.api.metadata.id3

/** A private (PRIV) frame of [owner]. */
class PrivFrame(val owner: String, val privateData: ByteArray) : Id3Frame {
    override val id: String get() = "PRIV"
}
