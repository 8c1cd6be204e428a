/*
 * Writes IMA ad data by copying each of its properties into an AdDataSurrogate and delegating to
 * that surrogate's generated serializer. The descriptor comes from the same surrogate serializer,
 * so the schema a format sees matches the structure actually encoded. Adding a property to the
 * output therefore means changing the surrogate and the copy in serialize together.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.ads.DefaultImaAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdDataSerializer : KSerializer<DefaultImaAdData> {
    override val descriptor: SerialDescriptor = AdDataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultImaAdData not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdData) {
        // Fields are passed by name, so the argument order here does not affect the encoded order.
        // That order follows the surrogate's property declarations.
        encoder.encodeSerializableValue(
            AdDataSurrogate.serializer(),
            AdDataSurrogate(
                mimeType = value.mimeType,
                bitrate = value.bitrate,
                minBitrate = value.minBitrate,
                maxBitrate = value.maxBitrate,
                dealId = value.dealId,
                traffickingParameters = value.traffickingParameters,
                adTitle = value.adTitle,
                adSystem = value.adSystem,
                wrapperAdIds = value.wrapperAdIds,
                adDescription = value.adDescription,
                advertiser = value.advertiser,
                apiFramework = value.apiFramework,
                creative = value.creative,
                mediaFileId = value.mediaFileId,
                delivery = value.delivery,
                codec = value.codec,
                minSuggestedDuration = value.minSuggestedDuration,
                pricing = value.pricing,
                survey = value.survey,
            ),
        )
    }
}
