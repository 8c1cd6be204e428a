/*
 * Encodes a cast-started event as a structure whose only element, deviceName, is a nullable string
 * at index 0, and decodes it back into a PlayerEvent.CastStarted. The element is declared without
 * a default, so decoding demands that the key be present while still accepting a null value. A
 * one-bit mask records whether the key was read before the event is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastStartedSerializer : KSerializer<PlayerEvent.CastStarted> {
    override val descriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStarted") {
            // The reified element<String?> derives a nullable string descriptor for this element.
            element<String?>(elementName = "deviceName")
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStarted {
        var deviceName: String? = null
        // bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                deviceName = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            deviceName = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                deviceName,
                            )
                            // Only one element exists, so plain assignment is enough to record it
                            // in the mask.
                            seen = 1
                        }

                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Example: {"deviceName":null} sets seen to 1 and yields CastStarted(null). {} leaves seen
        // at 0 and throws a missing-field exception naming deviceName.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.CastStarted(deviceName)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStarted) {
        encoder.encodeStructure(descriptor) {
            // The nullable encode call lets the format write null for a device without a name.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.deviceName)
        }
    }
}
