/*
 * Hand-written kotlinx.serialization serializer that turns an ad-break-started event into a
 * one-element structure and back. The descriptor declares one optional element, adBreak. Both
 * deserialize and serialize address it by index 0 through the same contextual serializer, so the
 * descriptor and the two methods must keep that index and serializer in step. Decoding either
 * reads the element in order, when the format allows that, or loops over element indices until the
 * format reports the end. A missing adBreak simply stays null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object AdBreakStartedSerializer : KSerializer<PlayerEvent.AdBreakStarted> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdBreakStarted") {
        // The contextual serializer uses an AdBreak serializer registered in the format's
        // serializers module and otherwise falls back to the nullable polymorphic one. isOptional
        // lets input omit the key.
        element(
            elementName = "adBreak",
            descriptor = ContextualSerializer(
                AdBreak::class,
                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                emptyArray(),
            ).descriptor,
            isOptional = true,
        )
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakStarted = decoder.decodeStructure(descriptor) {
        var adBreak: AdBreak? = null
        if (decodeSequentially()) {
            adBreak = decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    AdBreak::class,
                    PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                    emptyArray(),
                ),
                null,
            )
        } else {
            while (true) {
                // Each pass asks the format for the index of the next key present in the input. An
                // index outside the descriptor means an unexpected field and aborts decoding.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        adBreak = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(
                                AdBreak::class,
                                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                                emptyArray(),
                            ),
                            adBreak,
                        )
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return@decodeStructure PlayerEvent.AdBreakStarted(adBreak)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakStarted) {
        encoder.encodeStructure(descriptor) {
            // A null adBreak is written only when the format asks for defaults to be encoded. For
            // example, Json without encodeDefaults writes {} for AdBreakStarted(null), which
            // decodes back to null because the element is optional.
            if (shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray(),
                    ),
                    value.adBreak,
                )
            }
        }
    }
}
