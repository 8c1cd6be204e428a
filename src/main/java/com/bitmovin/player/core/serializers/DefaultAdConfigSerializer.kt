/*
 * Encodes a DefaultAdConfig by copying its replaceContentDuration into a DefaultAdConfigSurrogate
 * and handing that to the surrogate's serializer, so the output has the surrogate's shape and
 * carries only that one property.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads.DefaultAdConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [DefaultAdConfig] through [DefaultAdConfigSurrogate]. Deserializing is not supported.
 */
internal object DefaultAdConfigSerializer : KSerializer<DefaultAdConfig> {

    /**
     * The descriptor is taken from the surrogate so that formats see the same structure serialize
     * emits.
     */
    override val descriptor: SerialDescriptor = DefaultAdConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DefaultAdConfig) {
        encoder.encodeSerializableValue(
            serializer = DefaultAdConfigSurrogate.serializer(),
            value = DefaultAdConfigSurrogate(
                replaceContentDuration = value.replaceContentDuration,
            ),
        )
    }

    override fun deserialize(decoder: Decoder): DefaultAdConfig {
        throw NotImplementedError("Deserializing DefaultAdConfig is not implemented")
    }
}
