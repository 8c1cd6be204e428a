/*
 * Converts AdTag to and from a two-element structure, a url string followed by an AdTagType enum,
 * by driving the kotlinx.serialization encoder and decoder directly. Serialize always writes both
 * elements in declaration order. Deserialize reads them either sequentially or by index in a loop,
 * records each arrival in a bitmask, and rejects input missing either element before it builds the
 * AdTag. The enum serializer is created anew from AdTagType.values() at each use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdTagSerializer : KSerializer<AdTag> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.AdTag", null, 2).apply {
            // Both elements are registered as non-optional, so the descriptor reports them as
            // required and deserialize enforces this through its bitmask.
            addElement("url", false)
            addElement("type", false)
        }

    override fun serialize(encoder: Encoder, value: AdTag) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
            encodeSerializableElement(
                descriptor,
                1,
                createSimpleEnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
                value.type
            )
        }
    }

    override fun deserialize(decoder: Decoder): AdTag {
        var url: String? = null
        var type: AdTagType? = null
        // Bitmask of elements read: bit value 1 is url, 2 is type, so 3 means both arrived.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Sequential formats deliver every element in declaration order
            if (decodeSequentially()) {
                url = decodeStringElement(descriptor, 0)
                type = decodeSerializableElement(
                    descriptor,
                    1,
                    createSimpleEnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
                    null
                )
                // The sequential path has just read both elements, so the mask is set to 3
                // outright.
                seen = 3
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            url = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            type = decodeSerializableElement(
                                descriptor,
                                1,
                                createSimpleEnumSerializer(
                                    "com.bitmovin.player.api.advertising.AdTagType",
                                    AdTagType.values()
                                ),
                                type
                            )
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }

        // Example: input carrying only url leaves seen at 1, and 1 and 3 is 1, not 3, so the
        // missing-field exception names type.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The not-null assertions hold because both bits being set means both elements were
        // decoded.
        return AdTag(url!!, type!!)
    }
}
