/*
 * Converts SourceEvent.MetadataParsed to and from a structure of two required elements: metadata,
 * resolved through a contextual Metadata serializer with no fallback, and type as a String.
 * deserialize fills both in sequential or indexed order and records each in a bit of _seen. After
 * endStructure it rejects input missing either element, then builds the event. serialize writes
 * metadata and then type at indices 0 and 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

internal object MetadataParsedSerializer : KSerializer<SourceEvent.MetadataParsed> {
    /**
     * Element order here fixes the indices: 0 is metadata and 1 is type. deserialize and serialize
     * rely on the same numbering.
     */
    override val descriptor = buildClassSerialDescriptor("${SourceEvent::class.java.canonicalName}.MetadataParsed") {
        element("metadata", ContextualSerializer(Metadata::class, null, emptyArray()).descriptor)
        element<String>("type")
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.MetadataParsed {
        var _metadata: Metadata? = null
        var _type: String? = null
        // Bit 0b01 marks metadata and 0b10 marks type. Both must be set before the event is built.
        var _seen = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Sequential decoding reads metadata and then type in declared order and sets both bits.
        if (compositeDecoder.decodeSequentially()) {
            _metadata = compositeDecoder.decodeSerializableElement(
                descriptor, 0, ContextualSerializer(Metadata::class, null, emptyArray()), null)
            _type = compositeDecoder.decodeStringElement(descriptor, 1)
            _seen = 0b11
        } else {
            // Indexed decoding sets the bit for each index it meets. A repeated index overwrites
            // the value, and an undeclared index throws UnknownFieldException.
            loop@ while (true) when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    _metadata = compositeDecoder.decodeSerializableElement(
                        descriptor, index, ContextualSerializer(Metadata::class, null, emptyArray()), _metadata)
                    _seen = _seen or 0b01
                }
                1 -> {
                    _type = compositeDecoder.decodeStringElement(descriptor, index)
                    _seen = _seen or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input with only type gives _seen = 0b10. The check fails and
        // throwMissingFieldException reports metadata as absent.
        if (_seen and 0b11 != 0b11) throwMissingFieldException(_seen, 0b11, descriptor)
        // The !! operators rely on the bit check above, because each set bit means a non-null
        // decoder call filled that variable.
        return SourceEvent.MetadataParsed(
            _metadata!!, _type!!
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.MetadataParsed) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor, 0, ContextualSerializer(Metadata::class, null, emptyArray()), value.metadata)
        // type is written as a primitive string element rather than through a serializer object.
        compositeEncoder.encodeStringElement(descriptor, 1, value.type)
        compositeEncoder.endStructure(descriptor)
    }
}
