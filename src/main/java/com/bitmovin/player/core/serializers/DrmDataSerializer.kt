/*
 * Serializes DrmData as a structure of two elements, the byte array "data" at index 0 and the enum
 * "type" at index 1. The suppressed visibility errors allow calls to the library-internal helpers
 * createSimpleEnumSerializer and throwMissingFieldException. Deserialization handles both
 * sequential formats and formats that report element indices, records which elements arrived in a
 * bitmask, and fails unless both were present. Serialization always writes both elements in
 * descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.drm.DrmData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DrmDataSerializer : KSerializer<DrmData> {

    /**
     * The element order here fixes the indices 0 and 1 that deserialize and serialize pass
     * explicitly; reordering elements requires changing those indices.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.drm.DrmData") {
        element("data", ByteArraySerializer().descriptor)
        element(
            "type",
            createSimpleEnumSerializer("com.bitmovin.player.api.drm.DrmData.Type", DrmData.Type.values()).descriptor,
        )
    }

    override fun deserialize(decoder: Decoder): DrmData {
        val composite = decoder.beginStructure(descriptor)
        var data: ByteArray? = null
        var type: DrmData.Type? = null
        // Bitmask of decoded elements: bit 1 for data, bit 2 for type, so 3 means both were seen.
        var seen = 0
        // In sequential mode the format promises elements in descriptor order with none missing,
        // so both are read directly and the mask is set to 3.
        if (composite.decodeSequentially()) {
            data = composite.decodeSerializableElement(descriptor, 0, ByteArraySerializer(), null)
            type = composite.decodeSerializableElement(
                descriptor,
                1,
                createSimpleEnumSerializer("com.bitmovin.player.api.drm.DrmData.Type", DrmData.Type.values()),
                null,
            )
            seen = 3
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A repeated "data" key is decoded again and handed the earlier value; the
                        // mask bit stays set.
                        data = composite.decodeSerializableElement(descriptor, 0, ByteArraySerializer(), data)
                        seen = seen or 1
                    }
                    1 -> {
                        type = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            createSimpleEnumSerializer("com.bitmovin.player.api.drm.DrmData.Type", DrmData.Type.values()),
                            type,
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // Example: input with only "data" leaves seen = 1, and 1 and 3 = 1, which is not 3, so
            // an exception naming the missing "type" element is thrown.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The bitmask check above ensures both locals were assigned, so these non-null assertions
        // hold.
        return DrmData(data!!, type!!)
    }

    override fun serialize(encoder: Encoder, value: DrmData) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ByteArraySerializer(), value.data)
            encodeSerializableElement(
                descriptor,
                1,
                createSimpleEnumSerializer("com.bitmovin.player.api.drm.DrmData.Type", DrmData.Type.values()),
                value.type,
            )
        }
}
