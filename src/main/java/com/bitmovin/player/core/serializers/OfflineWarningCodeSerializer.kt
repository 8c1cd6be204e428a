/*
 * Writes an OfflineWarningCode as the bare integer from its value property, and the descriptor is
 * a primitive INT so formats expect a number rather than a structure or a name.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineWarningCodeSerializer : KSerializer<OfflineWarningCode> {
    /**
     * The name "OfflineWarningCode" is what formats report for this primitive.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OfflineWarningCode", PrimitiveKind.INT)
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: OfflineWarningCode) {
        encoder.encodeInt(value.value)
    }
}
