/*
 * Encodes a PrivFrame by copying its owner, privateData, id and type into a PrivFrameSurrogate and
 * letting that surrogate's generated serializer write them, reusing the surrogate's descriptor as
 * its own.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.PrivFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [PrivFrame] objects by using a surrogate.
 * Deserialization currently isn't implemented.
 */
internal object PrivFrameSerializer : KSerializer<PrivFrame> {

    override val descriptor: SerialDescriptor = PrivFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        // NotImplementedError extends Error, so callers that catch only SerializationException
        // will not handle a decode attempt.
        throw NotImplementedError("Deserializing PrivFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: PrivFrame) {
        // The surrogate receives privateData exactly as the frame exposes it, and the surrogate's
        // serializer decides how it is written.
        val surrogateValue = PrivFrameSurrogate(
            owner = value.owner,
            privateData = value.privateData,
            id = value.id,
            type = value.type
        )
        encoder.encodeSerializableValue(PrivFrameSurrogate.serializer(), surrogateValue)
    }
}
