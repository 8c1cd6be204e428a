/*
 * Writes a PlayerErrorCode as the bare integer in its value property, so the error code appears as
 * a number rather than as an object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [PlayerErrorCode] into its [Int] value.
 */
internal object PlayerErrorCodeSerializer : KSerializer<PlayerErrorCode> {

    /**
     * The INT primitive kind tells formats and schema tools to expect a single number; the name
     * only identifies the descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PlayerErrorCode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): PlayerErrorCode {
        throw NotImplementedError("Deserialization of PlayerErrorCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerErrorCode) {
        encoder.encodeInt(value.value)
    }
}
