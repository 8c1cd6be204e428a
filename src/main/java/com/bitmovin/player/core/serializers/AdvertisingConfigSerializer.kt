/*
 * Encodes an AdvertisingConfig by copying its imaUiElements, and its schedule wrapped in
 * ScheduleSurrogate, into an AdvertisingConfigSurrogate, then hands that to the surrogate's own
 * serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdvertisingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdvertisingConfigSerializer : KSerializer<AdvertisingConfig> {
    /**
     * Taken from the surrogate so the declared shape matches exactly what serialize writes.
     */
    override val descriptor = AdvertisingConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing AdvertisingConfig not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdvertisingConfig) {
        val surrogate = AdvertisingConfigSurrogate(
            schedule = ScheduleSurrogate(schedule = value.schedule),
            imaUiElements = value.imaUiElements,
        )
        encoder.encodeSerializableValue(AdvertisingConfigSurrogate.serializer(), surrogate)
    }
}
