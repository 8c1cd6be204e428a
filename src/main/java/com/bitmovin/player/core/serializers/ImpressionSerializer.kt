/*
 * Serializes an impression event as a structure with one required element, data, at index 0. The
 * element is encoded through the contextual serializer for ImpressionData, which the format's
 * serializers module must provide. Unlike the nullable events, the element is decoded with the
 * non-null variant, so whatever is read has the non-null type ImpressionData. A one-bit mask
 * checks that the element was present before the event is constructed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ImpressionSerializer : KSerializer<PlayerEvent.Impression> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Impression") {
        element(elementName = "data", descriptor = ContextualSerializer(ImpressionData::class).descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Impression {
        var data: ImpressionData? = null
        // bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                data = decodeSerializableElement(descriptor, 0, ContextualSerializer(ImpressionData::class))
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // Passing data as the previous value hands any earlier read of a
                            // repeated key to the element serializer.
                            data = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(ImpressionData::class),
                                data,
                            )
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Example: {} leaves seen at 0, so 1 and 0 = 0, and decoding stops with a missing-field
        // exception.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // data cannot be null here, because bit 0 is set only right after a non-null decode
        // assigns it.
        return PlayerEvent.Impression(data!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Impression) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(ImpressionData::class), value.data)
        }
    }
}
