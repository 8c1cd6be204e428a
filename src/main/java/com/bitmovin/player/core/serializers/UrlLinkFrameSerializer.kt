/*
 * Encodes an ID3 URL link frame by passing its description, URL, id and type into a
 * UrlLinkFrameSurrogate and writing that surrogate with its generated serializer. Decoding is not
 * supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UrlLinkFrameSerializer : KSerializer<UrlLinkFrame> {

    override val descriptor: SerialDescriptor = UrlLinkFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing of UrlLinkFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: UrlLinkFrame) {
        // Arguments are positional, so their order must follow the surrogate constructor's
        // parameter order.
        val surrogate = UrlLinkFrameSurrogate(
            value.description,
            value.url,
            value.id,
            value.type,
        )
        encoder.encodeSerializableValue(UrlLinkFrameSurrogate.serializer(), surrogate)
    }
}
