/*
 * Converts the license validation event to and from a structure with one required, non-null
 * element, data, holding LicenseData. The LicenseData serializer is looked up at runtime through a
 * ContextualSerializer in the serializers module in use, so one has to be registered there.
 * deserialize reads the element in one pass or through an index loop, and fails with
 * MissingFieldException if the element never arrives. When the element is found it always yields a
 * non-null value, which the final constructor call relies on.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.LicenseData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object LicenseValidatedSerializer : KSerializer<PlayerEvent.LicenseValidated> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.LicenseValidated",
    ) {
        // The descriptor is not wrapped as nullable, so data must always hold a value.
        element(
            elementName = "data",
            descriptor = ContextualSerializer(LicenseData::class, null, emptyArray()).descriptor,
            isOptional = false,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.LicenseValidated) {
        encoder.encodeStructure(descriptor) {
            // The non-null encode call passes value.data directly to the contextual serializer,
            // with no null handling in between.
            encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = ContextualSerializer(LicenseData::class, null, emptyArray()),
                value = value.data,
            )
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.LicenseValidated {
        // The variable is nullable only because no value exists before decoding. The flag, not the
        // null, tells whether the element arrived.
        var data: LicenseData? = null
        var areParamsSet = false

        decoder.decodeStructure(descriptor) {
            // Sequential formats deliver every element in declaration order.
            if (decodeSequentially()) {
                data = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = ContextualSerializer(LicenseData::class, null, emptyArray()),
                    previousValue = null,
                )
                areParamsSet = true
            } else {
                // The loop runs until DECODE_DONE, and any index other than 0 throws
                // SerializationException.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // A repeated element is decoded with the earlier value as
                            // previousValue, and its result replaces it.
                            data = decodeSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = ContextualSerializer(LicenseData::class, null, emptyArray()),
                                previousValue = data,
                            )
                            areParamsSet = true
                        }
                        else -> throw SerializationException(
                            "Unexpected index during decoding: $index.",
                        )
                    }
                }
            }
        }

        // With no data element in the input, decoding stops here instead of building an event.
        if (!areParamsSet) {
            throw MissingFieldException("data", descriptor.serialName)
        }

        // The non-null assertion holds because areParamsSet becomes true only after
        // decodeSerializableElement has returned a non-null LicenseData.
        return PlayerEvent.LicenseValidated(data!!)
    }
}
