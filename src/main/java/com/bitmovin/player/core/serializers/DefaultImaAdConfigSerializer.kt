/*
 * Converts a DefaultImaAdConfig to and from DefaultImaAdBreakSurrogate by copying every field
 * across, so the descriptor, the encoder and the decoder all work on the surrogate's layout rather
 * than on the config class itself.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads.DefaultImaAdConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a scheduled IMA ad break through DefaultImaAdBreakSurrogate and reads it back the same way. */
internal object DefaultImaAdConfigSerializer : KSerializer<DefaultImaAdConfig> {
    /**
     * Formats see the surrogate's field names and serial name, not those of DefaultImaAdConfig.
     */
    override val descriptor: SerialDescriptor = DefaultImaAdBreakSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): DefaultImaAdConfig {
        val surrogate = decoder.decodeSerializableValue(DefaultImaAdBreakSurrogate.serializer())
        // Named arguments here make the order irrelevant, unlike the positional call in serialize.
        return DefaultImaAdConfig(
            id = surrogate.id,
            tag = surrogate.tag,
            position = surrogate.position,
            scheduleTime = surrogate.scheduleTime,
            fallbackTags = surrogate.fallbackTags,
            skippableAfter = surrogate.skippableAfter,
            replaceContentDuration = surrogate.replaceContentDuration,
            currentFallbackIndex = surrogate.currentFallbackIndex,
            ads = surrogate.ads,
        )
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdConfig) {
        // The arguments are positional, so their order must follow the surrogate's parameter
        // order; two parameters of the same type swapped here would still compile and would write
        // each value under the other's name.
        val surrogate = DefaultImaAdBreakSurrogate(
            value.replaceContentDuration,
            value.id,
            value.scheduleTime,
            value.fallbackTags,
            value.position,
            value.skippableAfter,
            value.tag,
            value.currentFallbackIndex,
            value.ads,
        )
        encoder.encodeSerializableValue(DefaultImaAdBreakSurrogate.serializer(), surrogate)
    }
}
