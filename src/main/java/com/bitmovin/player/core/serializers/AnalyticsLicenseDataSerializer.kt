/*
 * Converts AnalyticsLicenseData to and from a structure with one element, key, which is a nullable
 * string. serialize writes key at index 0. deserialize reads it either in one sequential pass or
 * through an index loop, records in a one-bit mask whether it arrived, and rejects input that
 * never supplied it. The file-level suppression lets the code use the library's internal
 * descriptor class and missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.AnalyticsLicenseData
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
internal object AnalyticsLicenseDataSerializer : KSerializer<AnalyticsLicenseData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.data.AnalyticsLicenseData", null, 1).apply {
            // Marked not optional, so an absent key fails deserialization even though the value
            // itself may be null; an explicit null is accepted.
            addElement("key", false)
        }

    override fun deserialize(decoder: Decoder): AnalyticsLicenseData {
        val composite = decoder.beginStructure(descriptor)
        var key: String? = null
        // bit mask of the elements that were read
        var seen = 0
        if (composite.decodeSequentially()) { // sequential decoding protocol
            key = composite.decodeNullableSerializableElement(descriptor, 0, String.Companion.serializer(), null)
            // Sequential decoding guarantees that the element is present, so the mask is set
            // without a check.
            seen = 1
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        key = composite.decodeNullableSerializableElement(descriptor, 0, String.Companion.serializer(), key)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // the element is required
        if (1 != (seen and 1)) {
            // Example: input with no key leaves seen at 0, and 0 and 1 is 0, so the helper reports
            // key as missing.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return AnalyticsLicenseData(key)
    }

    override fun serialize(encoder: Encoder, value: AnalyticsLicenseData) =
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.Companion.serializer(), value.key)
        }
}
