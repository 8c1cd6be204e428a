/*
 * Encodes a ChapterFrame by copying its chapter id, times, offsets, sub-frames, id and type into a
 * ChapterFrameSurrogate, then writes that with the surrogate's generated serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ChapterFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [ChapterFrame] into a json.
 */
internal object ChapterFrameSerializer: KSerializer<ChapterFrame> {

    /**
     * The descriptor is taken from the surrogate so that it describes exactly the shape serialize
     * writes.
     */
    override val descriptor = ChapterFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ChapterFrame) {
        // Only the fields copied here reach the output.
        val surrogate = ChapterFrameSurrogate(
            chapterId = value.chapterId,
            startTimeMs = value.startTimeMs,
            endTimeMs = value.endTimeMs,
            startOffset = value.startOffset,
            endOffset = value.endOffset,
            subFrames = value.subFrames,
            subFrameCount = value.subFrameCount,
            id = value.id,
            type = value.type
        )

        encoder.encodeSerializableValue(
            ChapterFrameSurrogate.serializer(),
            surrogate
        )
    }

    override fun deserialize(decoder: Decoder): ChapterFrame {
        throw NotImplementedError("Deserializing ChapterFrame not implemented")
    }
}
