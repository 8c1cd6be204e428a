/*
 * Converts an AdSurvey to and from a two-element structure, uri then type, both nullable strings.
 * The descriptor fixes the element order and indices. Serialize writes both elements by index.
 * Deserialize reads them either in one fixed pass or by index in any order, records each arrival
 * in a bit mask, and fails if either is absent before building the AdSurvey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.advertising.AdSurvey
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
internal object AdSurveySerializer : KSerializer<AdSurvey> {
    /**
     * The indices used below follow the order of these element calls: uri is 0 and type is 1.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.advertising.vast.AdSurvey") {
        element("uri", serialDescriptor<String?>())
        element("type", serialDescriptor<String?>())
    }

    override fun serialize(encoder: Encoder, value: AdSurvey) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, serializer<String>(), value.uri)
            encodeNullableSerializableElement(descriptor, 1, serializer<String>(), value.type)
        }
    }

    override fun deserialize(decoder: Decoder): AdSurvey {
        var uri: String? = null
        var type: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                uri = decodeNullableSerializableElement(descriptor, 0, serializer<String>(), null)
                type = decodeNullableSerializableElement(descriptor, 1, serializer<String>(), null)
                // A sequential decoder supplies every element in descriptor order, so both bits
                // are set at once.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // The current value is passed in as the previous one, so a key that
                            // appears twice is decoded with the earlier result at hand.
                            uri = decodeNullableSerializableElement(descriptor, 0, serializer<String>(), uri)
                            seen = seen or 1
                        }
                        1 -> {
                            type = decodeNullableSerializableElement(descriptor, 1, serializer<String>(), type)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Bit 1 is uri and bit 2 is type. For example, input with only uri gives seen = 1, and 1
        // and 3 = 1, so the missing-field error names type. A key that is present with a null
        // value still counts as seen.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return AdSurvey(
            uri = uri,
            type = type,
        )
    }
}
