/*
 * Encodes a PlayerWarningCode as a bare integer taken from its value property, so the output holds
 * a primitive number rather than an object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PlayerWarningCodeSerializer : KSerializer<PlayerWarningCode> {
    /**
     * The descriptor is a primitive INT, matching the single encodeInt call in serialize.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PlayerWarningCode", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PlayerWarningCode) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of PlayerWarningCode not implemented")
    }
}
