package com.bitmovin.player.api.metadata.id3

/** A chapter (CHAP) frame with the frames nested in it. */
class ChapterFrame(
    val chapterId: String,
    val startTimeMs: Int,
    val endTimeMs: Int,
    val startOffset: Long,
    val endOffset: Long,
    val subFrames: Array<Id3Frame>,
) : Id3Frame {
    override val id: String get() = "CHAP"
    val subFrameCount: Int get() = subFrames.size

    fun getSubFrame(index: Int): Id3Frame? = subFrames.getOrNull(index)
}
