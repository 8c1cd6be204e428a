/*
 * Serializes ViewingDirection by copying its pitch, roll and yaw into a ViewingDirectionSurrogate
 * and back, so the encoded shape is whatever the surrogate's generated serializer defines.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.orientation.ViewingDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ViewingDirectionSerializer : KSerializer<ViewingDirection> {
    /**
     * Reusing the surrogate's descriptor keeps the declared schema in step with what serialize and
     * deserialize actually write and read.
     */
    override val descriptor: SerialDescriptor = ViewingDirectionSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ViewingDirection {
        val deserialized = decoder.decodeSerializableValue(ViewingDirectionSurrogate.serializer())
        // Arguments are positional, so this pitch, roll, yaw order must match the ViewingDirection
        // constructor.
        return ViewingDirection(deserialized.pitch, deserialized.roll, deserialized.yaw)
    }

    override fun serialize(encoder: Encoder, value: ViewingDirection) {
        val surrogate = ViewingDirectionSurrogate(value.pitch, value.roll, value.yaw)
        encoder.encodeSerializableValue(ViewingDirectionSurrogate.serializer(), surrogate)
    }
}
