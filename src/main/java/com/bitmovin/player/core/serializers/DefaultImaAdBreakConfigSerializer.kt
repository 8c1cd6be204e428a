/*
 * Copies each field of a DefaultImaAdBreakConfig into a surrogate and passes it to the surrogate's
 * serializer, so the output follows whatever encoding that serializer defines.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads.DefaultImaAdBreakConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encode-only. The output has the same shape as DefaultImaAdBreakConfigSurrogate, and that class supplies
 * the descriptor.
 */
internal object DefaultImaAdBreakConfigSerializer : KSerializer<DefaultImaAdBreakConfig> {
    override val descriptor = DefaultImaAdBreakConfigSurrogate.serializer().descriptor

    /**
     * Any attempt to read this type fails at once, whatever the input is.
     */
    override fun deserialize(decoder: Decoder) = throw NotImplementedError("Deserializing DefaultImaAdBreakConfig is not implemented")

    override fun serialize(encoder: Encoder, value: DefaultImaAdBreakConfig) {
        // The surrogate gets six properties, one by one. A property of the config that is not
        // copied here does not appear in the output.
        encoder.encodeSerializableValue(
            serializer = DefaultImaAdBreakConfigSurrogate.serializer(),
            value = DefaultImaAdBreakConfigSurrogate(
                replaceContentDuration = value.replaceContentDuration,
                id = value.id,
                fallbackTags = value.fallbackTags,
                position = value.position,
                skippableAfter = value.skippableAfter,
                tag = value.tag
            )
        )
    }
}
