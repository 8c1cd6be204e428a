/*
 * Converts SourceEvent.DrmDataParsed to and from a structure with one required element, "data".
 * Its DrmData value is handled by the contextual serializer that the serializers module registers,
 * with no fallback. deserialize accepts sequential or indexed decoding and throws
 * MissingFieldException if data never arrives. serialize writes the single element and closes the
 * structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.drm.DrmData
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DrmDataParsedSerializer : KSerializer<SourceEvent.DrmDataParsed> {
    override val descriptor = buildClassSerialDescriptor("${SourceEvent::class.java.canonicalName}.DrmDataParsed") {
        // With a null fallback, a module lacking a DrmData contextual serializer makes both
        // encoding and decoding fail.
        element("data", ContextualSerializer(DrmData::class, null, emptyArray()).descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.DrmDataParsed {
        // Null stands for "not yet read". The return uses it to detect a missing element.
        var _data: DrmData? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        if (compositeDecoder.decodeSequentially()) {
            // The sequential path reads element 0 directly, with no previous value.
            _data = compositeDecoder.decodeSerializableElement(
                descriptor, 0, ContextualSerializer(DrmData::class, null, emptyArray()), null)
        } else {
            // In indexed decoding a repeated index 0 passes the earlier _data as the old value,
            // and any other index throws UnknownFieldException.
            loop@ while (true) when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> _data = compositeDecoder.decodeSerializableElement(
                    descriptor, index, ContextualSerializer(DrmData::class, null, emptyArray()), _data)
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // An absent element raises MissingFieldException naming "data" and this descriptor's
        // serial name.
        return SourceEvent.DrmDataParsed(
            _data ?: throw MissingFieldException("data", descriptor.serialName)
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.DrmDataParsed) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor, 0, ContextualSerializer(DrmData::class, null, emptyArray()), value.data)
        compositeEncoder.endStructure(descriptor)
    }
}
