/*
 * Writes an OfflineErrorCode as a single int taken from its value property, under a primitive INT
 * descriptor; reading it back is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineErrorCodeSerializer : KSerializer<OfflineErrorCode> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OfflineErrorCode", PrimitiveKind.INT)

    /**
     * The return type is Nothing because this method always throws NotImplementedError, so any
     * decode of this type fails.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineErrorCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: OfflineErrorCode) {
        encoder.encodeInt(value.value)
    }
}
