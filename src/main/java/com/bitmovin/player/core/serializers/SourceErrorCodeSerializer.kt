/*
 * Writes a SourceErrorCode as the plain integer held in its value property, so the encoded output
 * is a single number and not a nested structure.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [SourceErrorCode] into its [Int] value.
 */
internal object SourceErrorCodeSerializer : KSerializer<SourceErrorCode> {

    /**
     * Declaring PrimitiveKind.INT marks the encoded form as one integer; the string only names
     * this descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SourceErrorCode", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): SourceErrorCode {
        throw NotImplementedError("Deserialization of SourceErrorCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: SourceErrorCode) {
        encoder.encodeInt(value.value)
    }
}
