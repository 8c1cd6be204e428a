/*
 * Converts a player AdFinished event to and from a structure with one optional element, ad, whose
 * serializer is resolved contextually. deserialize accepts both in-order and indexed decoding and
 * builds the event with ad left null when it is absent. serialize leaves ad out when it is null
 * unless the format asks for defaults. The file-level suppression lets the code use declarations
 * that Kotlin visibility rules would otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent.AdFinished
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializes a [AdFinished] event into a json.
 */
@OptIn(InternalSerializationApi::class)
@Serializer(forClass = AdFinished::class)
internal object AdFinishedSerializer: KSerializer<AdFinished> {
    /**
     * Element 0 is ad, marked optional so a missing key is not an error; this index must match the
     * index used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdFinished", null, 1).apply {
            addElement("ad", true)
        }

    // Contextual serializer for [Ad] falling back to a nullable polymorphic one
    @Suppress("UNCHECKED_CAST")
    private fun adSerializer(): KSerializer<Ad> =
        ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, arrayOf())

    override fun deserialize(decoder: Decoder): AdFinished {
        return decoder.decodeStructure(descriptor) {
            var bitField = 0
            var ad: Ad? = null
            // Formats that report sequential decoding supply the single element in order, so it is
            // read once without asking for an index.
            if (decodeSequentially()) {
                ad = decodeNullableSerializableElement(
                    descriptor,
                    0,
                    adSerializer(),
                    null
                )
                bitField = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // Passing the current ad as the previous value hands a repeated key to
                            // the element serializer; any index other than 0 throws
                            // UnknownFieldException.
                            ad = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                adSerializer(),
                                ad
                            )
                            bitField = bitField or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Bit 1 of bitField records that ad was read; when it is clear the event gets null,
            // which is the same result as a decoded null value.
            AdFinished(
                ad = if (bitField and 1 != 0) {
                    ad
                } else {
                    null
                },
            )
        }
    }

    override fun serialize(encoder: Encoder, value: AdFinished) {
        encoder.encodeStructure(descriptor) {
            // With encodeDefaults off, a null ad is skipped entirely, so {"ad": null} is not
            // written in that case.
            if (shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    adSerializer(),
                    value.ad
                )
            }
        }
    }
}
