package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ApicFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serialize-only. Values are written through Source2's serializer and descriptor, so the output
 * shape is Source2's.
 */
internal object ApicFrameSerializer : KSerializer<ApicFrame> {
    override val descriptor: SerialDescriptor = Source2.serializer().descriptor

    /**
     * Decoding always throws NotImplementedError.
     */
    override fun deserialize(decoder: Decoder): Nothing = throw NotImplementedError("Deserializing ApicFrame not implemented")

    override fun serialize(encoder: Encoder, value: ApicFrame) {
        val source = Source2(
            mimeType = value.mimeType,
            description = value.description,
            pictureType = value.pictureType,
            pictureData = value.pictureData,
            id = value.id,
            type = value.type,
        )
        encoder.encodeSerializableValue(Source2.serializer(), source)
    }
}
