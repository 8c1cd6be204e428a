/*
 * Serializes PlayerEvent.AdSkipped as a structure with one optional, nullable ad element. The ad
 * goes through a contextual serializer, which falls back to a nullable polymorphic Ad serializer
 * when the serializers module registers none for Ad. Encoding leaves the element out for a null ad
 * unless the format asks for defaults. Decoding records in a bit flag whether the element
 * appeared, and uses null when it did not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdSkippedSerializer : KSerializer<PlayerEvent.AdSkipped> {
    override val descriptor = buildClassSerialDescriptor("${PlayerEvent::class.java.canonicalName}.AdSkipped") {
        // isOptional = true lets input omit the ad. serialize and deserialize both treat null as
        // the default value of this element.
        element(
            "",
            ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray()).descriptor,
            isOptional = true
        )
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdSkipped {
        var _ad: Ad? = null
        // Bit 0 records whether element 0 was read. The return uses it to choose between the
        // decoded ad and the default null.
        var _set0_: Byte = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        if (compositeDecoder.decodeSequentially()) {
            // Sequential decoding assumes every element is present, so the flag is set without
            // condition after this read.
            _ad = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 0,
                ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray()),
                null)
            _set0_ = 0b00000001
        } else {
            loop@ while (true) when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The earlier _ad is passed as the old value, so a repeated element is decoded
                    // with the previous result available to the decoder.
                    _ad = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, index,
                        ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray()),
                        _ad)
                    _set0_ = (_set0_.toInt() or 0b00000001).toByte()
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // With the flag clear, the result is null. With it set, the result is the decoded value,
        // which may itself be null. For example, input without the element yields AdSkipped(null).
        return PlayerEvent.AdSkipped(
            if ((_set0_.toInt() and 0b00000001) == 0b00000001) _ad else null
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdSkipped) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Example: a null ad with a format that skips defaults writes an empty structure. A
        // non-null ad is written whatever the format's setting.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 0,
                ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray()),
                value.ad)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
