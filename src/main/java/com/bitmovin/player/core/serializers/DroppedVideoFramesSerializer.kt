/*
 * Converts PlayerEvent.DroppedVideoFrames to and from a structure of two elements: an Int frame
 * count at index 0 and a Double elapsed time at index 1. Decoding reads elements in whatever order
 * the decoder yields them, marks each in a bit mask and fails if either is absent. Encoding always
 * writes both. The descriptor is declared last but fixes the indices that both methods address by
 * literal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DroppedVideoFramesSerializer : KSerializer<PlayerEvent.DroppedVideoFrames> {
    override fun deserialize(decoder: Decoder): PlayerEvent.DroppedVideoFrames {
        val composite = decoder.beginStructure(descriptor)
        // These zero starting values never reach the result, because the mask check throws
        // whenever either element was not read.
        var droppedFrames = 0
        var elapsedTime = 0.0
        // Bit mask of the elements read so far
        var seen = 0
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    droppedFrames = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    elapsedTime = composite.decodeDoubleElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // Both elements are required
        if ((seen and 3) != 3) {
            // Example: input with only droppedFrames gives seen = 1, and 1 and 3 = 1, so
            // elapsedTime is reported as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        return PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedTime)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DroppedVideoFrames) {
        val composite = encoder.beginStructure(descriptor)

        // There is no skipping of default values here, so zero counts and times are written too.
        composite.encodeIntElement(descriptor, 0, value.droppedFrames)
        composite.encodeDoubleElement(descriptor, 1, value.elapsedTime)

        composite.endStructure(descriptor)
    }

    /**
     * The order of the two elements here sets indices 0 and 1, which must match the literals used
     * in both methods.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DroppedVideoFrames") {
            element<Int>("droppedFrames")
            element<Double>("elapsedTime")
        }
}
