/*
 * Writes a GeobFrame by copying its fields into a GeobFrameSurrogate and encoding that with the
 * surrogate's serializer. The descriptor comes from the same serializer, so it describes exactly
 * what serialize emits.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.GeobFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object GeobFrameSerializer : KSerializer<GeobFrame> {
    override val descriptor: SerialDescriptor = GeobFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing = throw NotImplementedError("Deserializing GeobFrame not implemented")

    override fun serialize(encoder: Encoder, value: GeobFrame) {
        // The arguments are positional, so their order must follow the surrogate's constructor.
        val surrogate = GeobFrameSurrogate(
            value.mimeType, value.filename, value.description,
            value.data, value.id, value.type
        )
        encoder.encodeSerializableValue(GeobFrameSurrogate.serializer(), surrogate)
    }
}
