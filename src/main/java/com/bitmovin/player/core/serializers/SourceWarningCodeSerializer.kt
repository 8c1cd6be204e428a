/*
 * Writes a SourceWarningCode as a single string, the toString of the code's value property.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [SourceWarningCode] objects.
 * Deserialization currently isn't implemented.
 */
internal object SourceWarningCodeSerializer : KSerializer<SourceWarningCode> {

    /**
     * A primitive STRING descriptor makes formats treat the code as a scalar, not as an object
     * with fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("SourceWarningCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of SourceWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: SourceWarningCode) {
        // The string form is whatever toString produces for the value property.
        encoder.encodeString(value.value.toString())
    }
}
