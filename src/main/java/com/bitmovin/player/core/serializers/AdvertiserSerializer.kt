/*
 * Converts an Advertiser to and from a structure of two nullable strings, with name at index 0 and
 * id at index 1. serialize writes both in index order. deserialize reads them either in one
 * sequential pass or in any order through an index loop, and records each index it sees in a bit
 * mask. It rejects input that lacks either element, even when the value that is present is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.advertising.Advertiser
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [Advertiser]. Both elements are nullable but must be present when decoding.
 */
object AdvertiserSerializer : KSerializer<Advertiser> {

    /**
     * The order of these element calls fixes indices 0 and 1 as used by serialize and deserialize,
     * so swapping them changes which field each index maps to.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.advertising.vast.Advertiser") {
            element("name", String.serializer().nullable.descriptor)
            element("id", String.serializer().nullable.descriptor)
        }

    override fun serialize(encoder: Encoder, value: Advertiser) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.id)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Advertiser {
        // These start as null so that an element counts as present only through the bit mask, not
        // through its value being non-null.
        var name: String? = null
        var id: String? = null
        // One bit per element that has been decoded
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            // When the format reports sequential decoding, every element arrives in descriptor
            // order, so both are read directly and the mask is set to 3 (bits 1 and 2) in one
            // step.
            if (decodeSequentially()) {
                name = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                id = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                seenElements = 3
            } else {
                loop@ while (true) {
                    // Elements may come in any order; a repeated element is decoded again with the
                    // earlier value passed in, and any index other than 0 or 1 aborts decoding.
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break@loop
                        0 -> {
                            name = decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
                            seenElements = seenElements or 1
                        }
                        1 -> {
                            id = decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                            seenElements = seenElements or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // For example, input holding only name leaves the mask at 1; 1 and 3 is 1, not 3, so the
        // missing-field error names id.
        if ((seenElements and 3) != 3) {
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        // Either argument may be null here, because an explicit null still counts as present.
        return Advertiser(name, id)
    }
}
