package com.bitmovin.player.api.metadata.id3

/** A frame of a kind the player does not read, with its raw [data]. */
class BinaryFrame(override val id: String, val data: ByteArray) : Id3Frame
