/*
 * Converts AdSource to and from a structure of three elements: type, tag and an optional
 * vastLoadTimeout. The descriptor fixes element indices 0, 1 and 2. Both deserialize and serialize
 * address elements by those literal indices, so the builder order and the literals must stay in
 * step. Decoding takes elements in any order and rejects input without type or tag. Encoding
 * always writes type and tag, and writes the timeout only when needed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdSourceSerializer : KSerializer<AdSource> {
    /**
     * The element order here defines the indices used below. The serial name is the public class's
     * fully qualified name.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.advertising.AdSource") {
            element("type", AdSourceType.serializer().descriptor)
            element<String>("tag")
            // isOptional lets input without this element decode; the value then falls back to the
            // 8.0 set in deserialize.
            element<Double>("vastLoadTimeout", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): AdSource {
        val composite = decoder.beginStructure(descriptor)
        var adSourceType: AdSourceType? = null
        var tag: String? = null
        // This default must equal the 8.0 compared in serialize. If the two differ, an omitted
        // timeout would come back as a different value after a round trip.
        var vastLoadTimeout = 8.0
        // Bit mask of the elements read so far
        var seen = 0
        loop@ while (true) {
            // A repeated element simply overwrites the earlier value, and its bit stays set.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    adSourceType =
                        composite.decodeSerializableElement(descriptor, 0, AdSourceType.serializer(), adSourceType)
                    seen = seen or 1
                }
                1 -> {
                    tag = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    vastLoadTimeout = composite.decodeDoubleElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // "type" and "tag" are required
        if ((seen and 3) != 3) {
            // Example: input with type and timeout only gives seen = 5, and 5 and 3 = 1, so the
            // exception reports tag as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The non-null assertions cannot fail here, because the mask check proved both values were
        // assigned.
        return AdSource(
            adSourceType!!,
            tag!!,
            vastLoadTimeout
        )
    }

    override fun serialize(encoder: Encoder, value: AdSource) {
        val composite = encoder.beginStructure(descriptor)

        composite.encodeSerializableElement(descriptor, 0, AdSourceType.serializer(), value.type)
        composite.encodeStringElement(descriptor, 1, value.tag)
        // vastLoadTimeout is only written when it differs from 8.0 or defaults are encoded
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.vastLoadTimeout.compareTo(8.0) != 0) {
            composite.encodeDoubleElement(descriptor, 2, value.vastLoadTimeout)
        }

        composite.endStructure(descriptor)
    }
}
