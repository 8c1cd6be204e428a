/*
 * Encodes a ScteMessage by copying its key, value and type into a ScteMessageSurrogate and writing
 * that with the surrogate's serializer. The descriptor comes from the same surrogate, so the
 * declared shape matches the output.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.scte.ScteMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [ScteMessage] through [ScteMessageSurrogate]. Deserializing is not supported.
 */
object ScteMessageSerializer : KSerializer<ScteMessage> {
    override val descriptor: SerialDescriptor = ScteMessageSurrogate.serializer().descriptor

    /**
     * The Nothing return type records that this method never returns normally.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ScteMessageSurrogate not implemented")
    }

    override fun serialize(encoder: Encoder, value: ScteMessage) {
        encoder.encodeSerializableValue(
            serializer = ScteMessageSurrogate.serializer(),
            value = ScteMessageSurrogate(
                key = value.key,
                value = value.value,
                type = value.type,
            ),
        )
    }
}
