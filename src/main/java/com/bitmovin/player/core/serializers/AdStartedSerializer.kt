/*
 * Converts PlayerEvent.AdStarted to and from a kotlinx.serialization structure of eight indexed
 * elements. The descriptor sets the element order and indices, and both directions use them.
 * serialize writes the elements in that order. deserialize accepts either a sequential stream or
 * keyed elements in any order, and records in a bitmask which ones arrived. clientType and ad go
 * through contextual serializers, so a matching registration in the SerializersModule takes
 * precedence over the built-in fallbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdStartedSerializer : KSerializer<PlayerEvent.AdStarted> {
    /**
     * The fallback is made nullable and then cast back to a non-null KSerializer so that
     * ContextualSerializer accepts it while null clientType values can still be written and read.
     */
    @Suppress("UNCHECKED_CAST")
    private val adSourceTypeSerializer = ContextualSerializer(
        AdSourceType::class,
        AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
        emptyArray(),
    )

    /**
     * Ad is polymorphic, so the fallback writes a type discriminator and resolves concrete Ad
     * subclasses through the module's polymorphic registrations.
     */
    @Suppress("UNCHECKED_CAST")
    private val adSerializer = ContextualSerializer(
        Ad::class,
        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
        emptyArray(),
    )

    /**
     * Only ad is marked optional, so formats may omit it. The other seven elements are required by
     * the check after decoding.
     */
    override val descriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdStarted") {
            element("clientType", adSourceTypeSerializer.descriptor)
            element<String?>("clickThroughUrl")
            element("indexInQueue", Int.serializer().descriptor)
            element<Double>("duration")
            element<Double>("timeOffset")
            element<String?>("position")
            element<Double>("skipOffset")
            element("ad", adSerializer.descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdStarted {
        // These starting values are placeholders. Any required element left unset makes the check
        // below throw before they reach the constructor.
        var clientType: AdSourceType? = null
        var clickThroughUrl: String? = null
        var indexInQueue = 0
        var duration = 0.0
        var timeOffset = 0.0
        var position: String? = null
        var skipOffset = 0.0
        var ad: Ad? = null
        // Bit i is set once element i has been read; elements 0 to 6 are required
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // In this branch the format delivers every element in descriptor order, so all eight
            // are read and every bit is set (0xff).
            if (decodeSequentially()) {
                clientType = decodeNullableSerializableElement(descriptor, 0, adSourceTypeSerializer)
                clickThroughUrl = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                indexInQueue = decodeIntElement(descriptor, 2)
                duration = decodeDoubleElement(descriptor, 3)
                timeOffset = decodeDoubleElement(descriptor, 4)
                position = decodeNullableSerializableElement(descriptor, 5, String.serializer())
                skipOffset = decodeDoubleElement(descriptor, 6)
                ad = decodeNullableSerializableElement(descriptor, 7, adSerializer)
                seen = 0xff
            } else {
                // In the keyed path, elements arrive in any order until DECODE_DONE, and each one
                // sets bit 1 shl index. For example, input without ad sets bits 0 to 6, giving
                // 0x7f.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // Passing the previously decoded value lets a repeated key be merged
                            // with or replace the earlier one, depending on the serializer.
                            clientType = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                adSourceTypeSerializer,
                                clientType,
                            )
                            seen = seen or 0x01
                        }
                        1 -> {
                            clickThroughUrl = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                String.serializer(),
                                clickThroughUrl,
                            )
                            seen = seen or 0x02
                        }
                        2 -> {
                            indexInQueue = decodeIntElement(descriptor, 2)
                            seen = seen or 0x04
                        }
                        3 -> {
                            duration = decodeDoubleElement(descriptor, 3)
                            seen = seen or 0x08
                        }
                        4 -> {
                            timeOffset = decodeDoubleElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            position = decodeNullableSerializableElement(
                                descriptor,
                                5,
                                String.serializer(),
                                position,
                            )
                            seen = seen or 0x20
                        }
                        6 -> {
                            skipOffset = decodeDoubleElement(descriptor, 6)
                            seen = seen or 0x40
                        }
                        7 -> {
                            ad = decodeNullableSerializableElement(
                                descriptor,
                                7,
                                adSerializer,
                                ad,
                            )
                            seen = seen or 0x80
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // The mask 0x7f covers the required elements 0 to 6. If duration (bit 3) is missing, seen
        // is 0x77, and 0x77 and 0x7f is 0x77, which differs from 0x7f. This raises a missing-field
        // error built from the descriptor's element names.
        if ((seen and 0x7f) != 0x7f) {
            throwMissingFieldException(seen, 0x7f, descriptor)
        }
        // ad is passed only when bit 7 was set. An absent ad element therefore becomes null.
        return PlayerEvent.AdStarted(
            clientType,
            clickThroughUrl,
            indexInQueue,
            duration,
            timeOffset,
            position,
            skipOffset,
            if ((seen and 0x80) == 0) null else ad,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdStarted) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(
                descriptor,
                0,
                adSourceTypeSerializer,
                value.clientType,
            )
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.clickThroughUrl)
            encodeIntElement(descriptor, 2, value.indexInQueue)
            encodeDoubleElement(descriptor, 3, value.duration)
            encodeDoubleElement(descriptor, 4, value.timeOffset)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.position)
            encodeDoubleElement(descriptor, 6, value.skipOffset)
            // A null ad is skipped unless the format asks for defaults to be encoded. This pairs
            // with isOptional and with the decoder's null default.
            if (shouldEncodeElementDefault(descriptor, 7) || value.ad != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    7,
                    adSerializer,
                    value.ad,
                )
            }
        }
    }
}
