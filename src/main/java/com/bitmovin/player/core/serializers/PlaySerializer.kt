/*
 * Encodes a play event as a structure with one required Double element, time, at index 0, and
 * decodes it back into a PlayerEvent.Play. Decoding reads the value either in sequence or by
 * looping over element indices. A one-bit mask makes sure the time was present before the event is
 * built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PlaySerializer : KSerializer<PlayerEvent.Play> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Play") {
        element<Double>(elementName = "time")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Play {
        // The 0.0 start value never reaches the event on its own, because if time is not read the
        // mask check throws first.
        var time = 0.0
        // bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                time = decodeDoubleElement(descriptor, 0)
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            time = decodeDoubleElement(descriptor, 0)
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Example: {"time":12.5} sets seen to 1 and yields Play(12.5). {} keeps seen at 0 and
        // throws.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.Play(time)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Play) {
        encoder.encodeStructure(descriptor) {
            // The time is written as a primitive double, with no null case.
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }
}
