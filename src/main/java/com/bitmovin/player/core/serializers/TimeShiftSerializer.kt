/*
 * Converts a time-shift player event to and from two required double elements, position at index 0
 * and target at index 1. Decoding fills local doubles and a bit mask of what it read. It builds
 * the event only when both bits are present, so the 0.0 starting values never reach a decoded
 * event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object TimeShiftSerializer : KSerializer<PlayerEvent.TimeShift> {

    /**
     * Neither element is optional, so unlike the config serializers nothing here is skipped on
     * encode or filled in on decode.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeShift", null, 2).apply {
            addElement("position", false)
            addElement("target", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShift) {
        // Both doubles are always written, including 0.0 or NaN.
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(
                descriptor,
                0,
                value.position,
            )

            encodeDoubleElement(
                descriptor,
                1,
                value.target,
            )
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShift {
        var position = 0.0
        var target = 0.0
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // A sequential format provides both doubles in order, so the mask is set to 3
            // directly.
            if (decodeSequentially()) {
                position = decodeDoubleElement(descriptor, 0)
                target = decodeDoubleElement(descriptor, 1)
                seen = 3
            } else {
                loop@ while (true) {
                    // Elements may come in either order. A repeated one overwrites the earlier
                    // value, and an index outside 0 and 1 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            position = decodeDoubleElement(
                                descriptor,
                                index,
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            target = decodeDoubleElement(
                                descriptor,
                                index,
                            )
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: input with target 12.5 and no position leaves seen at 2, and 2 and 3 is 2, so
        // decoding throws for the missing position.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PlayerEvent.TimeShift(position, target)
    }
}
