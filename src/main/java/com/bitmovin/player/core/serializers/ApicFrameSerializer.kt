/*
 * Writes an ID3 picture frame by copying its six properties into an ApicFrameSurrogate and handing
 * that to the surrogate's generated serializer, so the format only ever sees the surrogate's
 * fields. Reading a frame back is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ApicFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serialize-only. Values are written through ApicFrameSurrogate's serializer and descriptor, so the output
 * shape is ApicFrameSurrogate's.
 */
internal object ApicFrameSerializer : KSerializer<ApicFrame> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape in step with what serialize
     * actually writes.
     */
    override val descriptor: SerialDescriptor = ApicFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing = throw NotImplementedError("Deserializing ApicFrame not implemented")

    override fun serialize(encoder: Encoder, value: ApicFrame) {
        val source = ApicFrameSurrogate(
            mimeType = value.mimeType,
            description = value.description,
            pictureType = value.pictureType,
            pictureData = value.pictureData,
            id = value.id,
            type = value.type,
        )
        encoder.encodeSerializableValue(ApicFrameSurrogate.serializer(), source)
    }
}
