/*
 * Serializable data holder under a fixed serial name for a chapter frame's ID, its start and end
 * times and offsets, its nested ID3 sub-frames with their count, and its frame id and type.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.Id3Frame
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ChapterFrameSurrogate")
internal data class ChapterFrameSurrogate(
    val chapterId: String,
    val startTimeMs: Int,
    val endTimeMs: Int,
    val startOffset: Long,
    val endOffset: Long,
    val subFrames: Array<Id3Frame>,
    val subFrameCount: Int,
    val id: String,
    val type: String
)
