package com.bitmovin.player.api.metadata.id3

/** A URL link (W***) frame. */
class UrlLinkFrame(override val id: String, val description: String?, val url: String) : Id3Frame
