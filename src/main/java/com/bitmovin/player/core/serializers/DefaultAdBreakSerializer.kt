/*
 * Converts a DefaultAdBreak to and from a four-element structure: a string id, a double
 * scheduleTime, a list of ads and a nullable double replaceContentDuration, at indices 0 to 3.
 * Encoding writes all four in index order. Decoding either reads them sequentially or loops over
 * element indices, setting bit 1, 2, 4 or 8 as each index is seen. It builds the break only when
 * the mask is 15, meaning all four arrived; replaceContentDuration may be null but must still be
 * present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.ads.DefaultAdBreak
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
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
 * Serializer for [DefaultAdBreak]. All four elements are required when decoding.
 */
internal object DefaultAdBreakSerializer : KSerializer<DefaultAdBreak> {

    /**
     * The order of these four elements defines the indices that serialize and deserialize share.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.advertising.DefaultAdBreak") {
            element("id", String.serializer().descriptor)
            element("scheduleTime", Double.serializer().descriptor)
            // Ads go through PolymorphicSerializer, so each Ad carries its concrete type, and the
            // format's serializers module must know every Ad subclass that is used.
            element("ads", ListSerializer(PolymorphicSerializer(Ad::class)).descriptor)
            element("replaceContentDuration", Double.serializer().nullable.descriptor)
        }

    override fun serialize(encoder: Encoder, value: DefaultAdBreak) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeDoubleElement(descriptor, 1, value.scheduleTime)
            // The list serializer is rebuilt at each use; it has to stay the same as the
            // descriptor's element 2 so that the encoded and decoded shapes agree.
            encodeSerializableElement(descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), value.ads)
            encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.replaceContentDuration)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): DefaultAdBreak {
        // id and ads start as null and scheduleTime as 0.0 only as placeholders; the mask, not
        // these values, decides whether an element was read.
        var id: String? = null
        var scheduleTime = 0.0
        var ads: List<Ad>? = null
        var replaceContentDuration: Double? = null
        // One bit per element that has been decoded
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                scheduleTime = decodeDoubleElement(descriptor, 1)
                ads = decodeSerializableElement(descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)))
                replaceContentDuration = decodeNullableSerializableElement(descriptor, 3, Double.serializer())
                // 15 is 1 + 2 + 4 + 8, one bit for each of the four elements read above.
                seenElements = 15
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break@loop

                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seenElements = seenElements or 1
                        }

                        1 -> {
                            scheduleTime = decodeDoubleElement(descriptor, 1)
                            seenElements = seenElements or 2
                        }

                        2 -> {
                            // Passing the current ads value lets a format that supports merging
                            // combine a repeated ads element with the earlier list.
                            ads = decodeSerializableElement(
                                descriptor,
                                2,
                                ListSerializer(PolymorphicSerializer(Ad::class)),
                                ads,
                            )
                            seenElements = seenElements or 4
                        }

                        3 -> {
                            replaceContentDuration = decodeNullableSerializableElement(
                                descriptor,
                                3,
                                Double.serializer(),
                                replaceContentDuration,
                            )
                            seenElements = seenElements or 8
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // For example, input without replaceContentDuration leaves the mask at 7 (1 + 2 + 4); 7
        // and 15 is 7, so the missing-field error names that element.
        if ((seenElements and 15) != 15) {
            throwMissingFieldException(seenElements, 15, descriptor)
        }
        // Once the mask is full, id and ads have been set by non-nullable element decoders, so the
        // non-null assertions hold.
        return DefaultAdBreak(id!!, scheduleTime, ads!!, replaceContentDuration)
    }
}
