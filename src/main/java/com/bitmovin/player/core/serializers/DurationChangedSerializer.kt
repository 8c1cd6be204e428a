/*
 * Encodes a DurationChanged event as a structure of two doubles, from then to, and rebuilds it
 * from either a sequential decoder or one that reports element indices in any order. Deserialize
 * records each element it reads in a bit mask and throws a missing-field error unless both were
 * seen, so the zero starting values never reach the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DurationChangedSerializer : KSerializer<SourceEvent.DurationChanged> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DurationChanged") {
        // Element order sets the indices: from is 0 and to is 1, matching the encode and decode
        // calls below.
        element<Double>("from")
        element<Double>("to")
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.DurationChanged) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.from)
            encodeDoubleElement(descriptor, 1, value.to)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.DurationChanged {
        var from = 0.0
        var to = 0.0
        // Bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                from = decodeDoubleElement(descriptor, 0)
                to = decodeDoubleElement(descriptor, 1)
                // Sequential decoding reads every element in descriptor order, so both bits are
                // marked at once.
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            from = decodeDoubleElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            to = decodeDoubleElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // For example, input holding only "to" leaves seen = 2; 2 and 3 = 2, which is not 3, so
        // the error reports from as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return SourceEvent.DurationChanged(from, to)
    }
}
