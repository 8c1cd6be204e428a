/*
 * Converts CastPayload to and from a two-element structure: currentTime as a double at index 0 and
 * deviceName as a nullable string at index 1. deserialize handles both the sequential protocol,
 * where elements arrive in index order, and the index loop, where the format names each element as
 * it comes. Each arrival is recorded as one bit in a mask. After the structure is closed, any
 * unset bit makes it throw instead of building the payload. serialize writes the two elements in
 * the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastPayloadSerializer : KSerializer<CastPayload> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.data.CastPayload", null, 2).apply {
            addElement("currentTime", false)
            addElement("deviceName", false)
        }

    override fun deserialize(decoder: Decoder): CastPayload {
        val composite = decoder.beginStructure(descriptor)
        // Zero is only a placeholder for the primitive and can never reach the result, because a
        // missing currentTime fails the mask check.
        var currentTime = 0.toDouble()
        var deviceName: String? = null
        // bit mask of the elements that were read
        var seen = 0
        if (composite.decodeSequentially()) { // sequential decoding protocol
            currentTime = composite.decodeDoubleElement(descriptor, 0)
            deviceName = composite.decodeNullableSerializableElement(descriptor, 1, String.Companion.serializer(), null)
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        currentTime = composite.decodeDoubleElement(descriptor, 0)
                        // Bit 0 marks currentTime and bit 1 marks deviceName, so seeing both
                        // yields 3.
                        seen = seen or 1
                    }
                    1 -> {
                        deviceName = composite.decodeNullableSerializableElement(descriptor, 1, String.Companion.serializer(), deviceName)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // both elements are required
        if (3 != (seen and 3)) {
            // Example: input with only deviceName gives seen 2, and 2 and 3 is 2, not 3, so
            // currentTime is reported as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return CastPayload(currentTime, deviceName)
    }

    override fun serialize(encoder: Encoder, value: CastPayload) =
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.currentTime)
            encodeNullableSerializableElement(descriptor, 1, String.Companion.serializer(), value.deviceName)
        }
}
