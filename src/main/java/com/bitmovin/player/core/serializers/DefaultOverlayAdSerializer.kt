/*
 * Writes a DefaultOverlayAd by copying its fields into a DefaultOverlayAdSurrogate and handing
 * that to the surrogate's generated serializer, so both share one descriptor. Reading is not
 * supported and always throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads.DefaultOverlayAd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultOverlayAdSerializer : KSerializer<DefaultOverlayAd> {
    override val descriptor: SerialDescriptor = DefaultOverlayAdSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultOverlayAd not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultOverlayAd) {
        val surrogate = DefaultOverlayAdSurrogate(
            width = value.width,
            height = value.height,
            isLinear = value.isLinear,
            id = value.id,
            mediaFileUrl = value.mediaFileUrl,
            clickThroughUrl = value.clickThroughUrl,
            data = value.data,
        )
        // The surrogate's serializer, not this object, decides the field names and which values
        // are left out.
        encoder.encodeSerializableValue(DefaultOverlayAdSurrogate.serializer(), surrogate)
    }
}
