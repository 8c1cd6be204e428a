/*
 * Writes a ChapterTocFrame by copying its fields into a ChapterTocFrameSurrogate and encoding that
 * surrogate with the surrogate's generated serializer. The output therefore has the surrogate's
 * shape, and the descriptor comes from the same serializer so that the two stay in step.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterTocFrameSerializer : KSerializer<ChapterTocFrame> {
    override val descriptor: SerialDescriptor = ChapterTocFrameSurrogate.serializer().descriptor



    override fun serialize(encoder: Encoder, value: ChapterTocFrame) {
        val surrogate = ChapterTocFrameSurrogate(
            elementId = value.elementId,
            isRoot = value.isRoot,
            isOrdered = value.isOrdered,
            children = value.children,
            subFrames = Array(value.subFrameCount) { value.getSubFrame(it)!! },
            subFrameCount = value.subFrameCount,
            id = value.id,
            type = value.type,
        )
        encoder.encodeSerializableValue(ChapterTocFrameSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ChapterTocFrame not implemented")
    }

}
