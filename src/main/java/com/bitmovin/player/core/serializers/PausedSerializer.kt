/*
 * Encodes the pause event as a one-element structure holding the double time, and builds the event
 * back from that value. Decoding tracks whether time was seen in a bit mask. A payload without
 * time raises a missing-field exception rather than yielding a default of zero.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PausedSerializer : KSerializer<PlayerEvent.Paused>
{
    override fun deserialize(decoder: Decoder): PlayerEvent.Paused {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var time = 0.0
        // Bit 0 is set once time has been read, and it is the only bit in use.
        var seenFields = 0
        // In sequential mode the decoder supplies elements in descriptor order, so index 0 is read
        // directly without asking for an index.
        if (compositeDecoder.decodeSequentially()) {
            time = compositeDecoder.decodeDoubleElement(descriptor, 0)
            seenFields = 1
        } else {
            loop@ while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> {
                        time = compositeDecoder.decodeDoubleElement(descriptor, index)
                        seenFields = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: with no time key, seenFields stays 0, and 0 and 1 gives 0, so the exception
        // fires. With time present the mask is 1 and decoding goes on.
        if (1 != (seenFields and 1)) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return PlayerEvent.Paused(time = time)
    }

    /**
     * time is element 0, and this must match the index that serialize and deserialize use.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Paused") {
        element<Double>("time")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Paused) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }
}
