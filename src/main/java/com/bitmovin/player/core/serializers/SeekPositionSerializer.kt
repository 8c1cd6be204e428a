/*
 * Serializes SeekPosition as a two-element structure, source then time, and reads it back with a
 * presence mask that makes decoding fail when either element is absent. The source goes through a
 * contextual serializer, which uses a serializer registered for Source in the SerializersModule
 * and otherwise falls back to polymorphic handling. The file-level suppression gives access to the
 * library-internal descriptor and missing-field helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SeekPositionSerializer : KSerializer<SeekPosition> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.SeekPosition",
        null,
        2,
    ).apply {
        // Indices follow insertion order, so source is 0 and time is 1, and the false flag marks
        // both as required.
        addElement("source", false)
        addElement("time", false)
    }

    override fun serialize(encoder: Encoder, value: SeekPosition) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.source,
            )
            encodeDoubleElement(descriptor, 1, value.time)
        }
    }

    override fun deserialize(decoder: Decoder): SeekPosition {
        val composite = decoder.beginStructure(descriptor)
        var source: Source? = null
        var time = 0.0
        // Bit 0 marks "source", bit 1 marks "time" as read
        var seenMask = 0
        // A sequential format delivers every element in index order, so both are read directly and
        // the mask is set to 3, with both bits on.
        if (composite.decodeSequentially()) {
            source = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                null,
            )
            time = composite.decodeDoubleElement(descriptor, 1)
            seenMask = 3
        } else {
            // Keys may arrive in any order; a repeated key overwrites the earlier value, and for
            // source the previous value is passed in as the old one.
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        source = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            source,
                        )
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        time = composite.decodeDoubleElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input holding only time gives mask 2; 2 and 3 is 2, not 3, so the source
        // element is reported missing.
        if ((seenMask and 3) != 3) {
            throwMissingFieldException(seenMask, 3, descriptor)
        }
        // The mask check ensures source was assigned, so time is never returned with its 0.0
        // default.
        return SeekPosition(source!!, time)
    }
}
