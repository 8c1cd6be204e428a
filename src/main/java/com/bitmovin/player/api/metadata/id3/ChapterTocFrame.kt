package com.bitmovin.player.api.metadata.id3

/** A table of contents (CTOC) frame: its [children]'s element ids and the frames nested in it. */
class ChapterTocFrame(
    val elementId: String,
    val isRoot: Boolean,
    val isOrdered: Boolean,
    val children: Array<String>,
    private val subFrames: Array<Id3Frame>,
) : Id3Frame {
    override val id: String get() = "CTOC"
    val subFrameCount: Int get() = subFrames.size

    fun getSubFrame(index: Int): Id3Frame? = subFrames.getOrNull(index)
}
