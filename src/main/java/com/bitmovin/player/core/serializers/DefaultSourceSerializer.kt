/*
 * Encodes a UrlSource as a SourceSurrogate that holds only its id and config, written by the
 * surrogate's generated serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.playback.UrlSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [UrlSource] into a json.
 */
internal object DefaultSourceSerializer: KSerializer<UrlSource> {

    /**
     * Using the surrogate's descriptor keeps the declared schema identical to the encoded shape,
     * so no other UrlSource property is part of the output.
     */
    override val descriptor = SourceSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: UrlSource) {
        val surrogate = SourceSurrogate(
            id = value.id,
            config = value.config
        )

        encoder.encodeSerializableValue(
            SourceSurrogate.serializer(),
            surrogate
        )
    }

    override fun deserialize(decoder: Decoder): UrlSource {
        throw NotImplementedError("Deserializing DefaultSource not implemented")
    }
}
