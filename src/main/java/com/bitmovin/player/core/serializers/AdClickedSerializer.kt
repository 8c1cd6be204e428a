/*
 * Converts the ad-click player event to and from a structure with one nullable string element, the
 * click-through URL, using kotlinx.serialization encoders and decoders. serialize writes that
 * element inside a structure. deserialize reads it in one pass for sequential formats, or loops
 * over element indices for keyed formats, and records whether the element appeared. The element
 * must be present even when its value is null, so an input without it ends in
 * MissingFieldException instead of producing an event with a null URL.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object AdClickedSerializer : KSerializer<PlayerEvent.AdClicked> {
    /**
     * The serial name is the fully qualified event class name, so formats that record type names
     * tag the output with it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdClicked",
    ) {
        // Index 0 is the only element. isOptional = false makes an absent element an error instead
        // of letting it default to null.
        element<String?>(elementName = "clickThroughUrl", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdClicked) {
        encoder.encodeStructure(descriptor) {
            // The nullable variant writes a null URL as an explicit null value. It hands only
            // non-null strings to the string serializer.
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = value.clickThroughUrl,
            )
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdClicked {
        // Null here cannot tell an absent element from one decoded as null, so a separate flag
        // records whether the element was seen.
        var clickThroughUrl: String? = null
        var areParamsSet = false

        decoder.decodeStructure(descriptor) {
            // Sequential formats deliver every element in declaration order.
            if (decodeSequentially()) {
                clickThroughUrl =
                    decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = null,
                    )
                areParamsSet = true
            } else {
                // Keyed formats report elements in any order until DECODE_DONE. The loop exits
                // only then, so the whole structure is consumed before decodeStructure ends it.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // If the element is repeated, the value read earlier is passed as
                            // previousValue and the new result replaces it.
                            clickThroughUrl =
                                decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 0,
                                    deserializer = String.serializer(),
                                    previousValue = clickThroughUrl,
                                )
                            // The flag is set even when the decoded value is null. An input
                            // holding clickThroughUrl as null passes the check below, but an input
                            // with no such element does not.
                            areParamsSet = true
                        }
                        else -> throw SerializationException(
                            "Unexpected index during decoding: $index.",
                        )
                    }
                }
            }
        }

        if (!areParamsSet) {
            // The exception names the missing element and the event's serial name.
            throw MissingFieldException("clickThroughUrl", descriptor.serialName)
        }

        return PlayerEvent.AdClicked(clickThroughUrl)
    }
}
