/*
 * Serializes SourceEvent.Load as a structure whose single element, at index 0, is the event's
 * Source, and rebuilds the event from that element. The Source goes through a
 * ContextualSerializer, which uses a serializer registered for Source in the format's serializers
 * module when one exists and otherwise falls back to polymorphic serialization over Source
 * subclasses. Deserialize tracks whether the element arrived and throws a missing-field exception
 * before constructing the event if it did not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceLoadEventSerializer : KSerializer<SourceEvent.Load> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Load") {
            // The element is declared with the same contextual serializer's descriptor that
            // deserialize and serialize build again for index 0.
            element(
                "source",
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()).descriptor,
            )
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Load {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var source: Source? = null
        // Bit mask of the elements that were read
        var seen = 0
        // In sequential mode the single element is read directly with no previous value and marked
        // as seen.
        if (compositeDecoder.decodeSequentially()) {
            source = compositeDecoder.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                null,
            )
            seen = 1
        } else {
            loop@ while (true) {
                when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        source = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            source,
                        )
                        // Assigning 1 instead of or-ing is enough because source is the only
                        // element, so the mask has just one bit.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // If the input held no source element, seen stays 0, and 0 and 1 gives 0, so the exception
        // reports source as missing.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.Load(source = requireNotNull(source))
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Load) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
            value.source,
        )
        compositeEncoder.endStructure(descriptor)
    }
}
