/*
 * Encodes a linear ad by mapping it field by field onto a DefaultLinearAdSurrogate and handing
 * that to the surrogate's generated serializer. That serializer's descriptor is reused here, so
 * the reported schema and the written structure agree.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads.DefaultLinearAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultLinearAdSerializer : KSerializer<DefaultLinearAd> {
    override val descriptor: SerialDescriptor = DefaultLinearAdSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultLinearAd not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultLinearAd) {
        // Nested values such as data are copied as they are. How they are written is decided by
        // the surrogate's own serializers for those fields.
        encoder.encodeSerializableValue(
            DefaultLinearAdSurrogate.serializer(),
            DefaultLinearAdSurrogate(
                width = value.width,
                height = value.height,
                isLinear = value.isLinear,
                id = value.id,
                mediaFileUrl = value.mediaFileUrl,
                clickThroughUrl = value.clickThroughUrl,
                data = value.data,
                duration = value.duration,
                skippableAfter = value.skippableAfter,
            ),
        )
    }
}
