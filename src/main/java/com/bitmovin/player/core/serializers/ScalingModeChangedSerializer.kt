/*
 * Converts PlayerEvent.ScalingModeChanged to and from a structure with two required ScalingMode
 * elements, "from" at index 0 and "to" at index 1. Decoding fills each field as its index comes
 * in, in any order, and fails on unknown indices or missing fields. Encoding always writes both
 * elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

object ScalingModeChangedSerializer : KSerializer<PlayerEvent.ScalingModeChanged> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged") {
        // serializer<ScalingMode>() looks up the serializer from the reified type, and every
        // method here uses the same lookup so the element types agree.
        element("from", serializer<ScalingMode>().descriptor)
        element("to", serializer<ScalingMode>().descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.ScalingModeChanged {
        return decoder.decodeStructure(descriptor) {
            // The nulls only mark fields that have not been read yet, since neither field may be
            // null in the event.
            var from: ScalingMode? = null
            var to: ScalingMode? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // Passing the current value as the old value means a repeated key overwrites
                    // it, so the last "from" wins.
                    0 -> from = decodeSerializableElement(descriptor, index, serializer<ScalingMode>(), from)
                    1 -> to = decodeSerializableElement(descriptor, index, serializer<ScalingMode>(), to)
                    else -> throw UnknownFieldException(index)
                }

            }

            // The elvis throws name the missing field, so input holding only "to" fails with
            // MissingFieldException for "from".
            PlayerEvent.ScalingModeChanged(
                from = from ?: throw MissingFieldException("from", descriptor.serialName),
                to = to ?: throw MissingFieldException("to", descriptor.serialName)
            )
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.ScalingModeChanged) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, serializer<ScalingMode>(), value.from)
            encodeSerializableElement(descriptor, 1, serializer<ScalingMode>(), value.to)
        }
    }
}
