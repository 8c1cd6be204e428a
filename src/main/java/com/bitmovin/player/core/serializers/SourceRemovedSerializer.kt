/*
 * Reads and writes PlayerEvent.SourceRemoved as a two-element structure: the removed source and
 * its index, both required. deserialize records each arrival in bits 0 and 1 and throws a
 * missing-field error unless both are set. serialize always writes both in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SourceRemovedSerializer : KSerializer<PlayerEvent.SourceRemoved> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceRemoved", null, 2).apply { 
            addElement("source")
            addElement("index")
        }
    
    override fun deserialize(decoder: Decoder): PlayerEvent.SourceRemoved {
            var source: Source? = null
        // Holds the "index" element, named apart from the loop's index variable, which carries
        // element positions.
        var sourceIndex: Int = 0
        var bitMask = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            // Source goes through ContextualSerializer, which uses a contextual serializer
            // registered for Source in the format's module if one exists and otherwise falls back
            // to PolymorphicSerializer. The same construction appears at every read and write so
            // reading matches writing.
            source = input.decodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), null)
            sourceIndex = input.decodeIntElement(descriptor, 1)
            bitMask = 3
        } else {
            var index = 0
            var decoding = true
            while (decoding) {
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> { decoding = false }
                    0 -> {
                        source = input.decodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), source)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        sourceIndex = input.decodeIntElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Both fields are required.
        if (3 != bitMask and 3) {
            // For example, input with only index ends at mask 2, so element 0 is reported missing.
            throwMissingFieldException(bitMask, 3, descriptor)
        }
        // source!! holds once the mask check has passed, since the decoded Source is non-null.
        return PlayerEvent.SourceRemoved(source!!, sourceIndex)
    }
    
    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceRemoved) {
            val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeSerializableElement(desc, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), value.source)
        output.encodeIntElement(desc, 1, value.index)
        output.endStructure(desc)
    }
}
