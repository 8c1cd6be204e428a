/*
 * Converts ad-manifest-loaded player events to and from a three-element structure: ad config,
 * optional ad break and download time. It writes and reads the elements through
 * kotlinx.serialization's structure encoders by descriptor index. Both polymorphic fields use
 * contextual serializers, so a serializer registered in the serializers module is used before the
 * polymorphic fallback. Decoding records in a bit mask which elements it has read and rejects
 * input that lacks the ad config or the download time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdManifestLoadedSerializer : KSerializer<PlayerEvent.AdManifestLoaded> {
    /**
     * Looks up an AdConfig serializer in the format's serializers module each time it is used, and
     * falls back to polymorphic dispatch over the registered AdConfig subclasses when none is
     * registered.
     */
    private val adConfigSerializer =
        ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray())

    // The fallback for the ad break is the nullable polymorphic serializer
    @Suppress("UNCHECKED_CAST")
    private val adBreakSerializer = ContextualSerializer(
        AdBreak::class,
        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
        emptyArray(),
    )

    /**
     * Element order sets the indices 0, 1 and 2 that serialize and deserialize both use. Only
     * element 1 is optional, and deserialize checks that elements 0 and 2 are present.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded") {
            element("adConfig", adConfigSerializer.descriptor)
            element("adBreak", adBreakSerializer.descriptor, isOptional = true)
            element<Long>("downloadTime")
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdManifestLoaded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, adConfigSerializer, value.adConfig)
            // A null ad break is left out unless the format asks for defaults to be written, so
            // the decoder can find it absent and fall back to null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) {
                encodeNullableSerializableElement(descriptor, 1, adBreakSerializer, value.adBreak)
            }
            encodeLongElement(descriptor, 2, value.downloadTime)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdManifestLoaded {
        var adConfig: AdConfig? = null
        var adBreak: AdBreak? = null
        var downloadTime = 0L
        // Bit 1 marks adConfig, bit 2 marks adBreak and bit 4 marks downloadTime; a value of 7
        // means all three were read.
        var seenElements = 0
        decoder.decodeStructure(descriptor) {
            // Formats that decode sequentially supply every element in descriptor order, so all
            // three are read directly and the mask is set to 7.
            if (decodeSequentially()) {
                adConfig = decodeSerializableElement(descriptor, 0, adConfigSerializer, null)
                adBreak = decodeNullableSerializableElement(descriptor, 1, adBreakSerializer, null)
                downloadTime = decodeLongElement(descriptor, 2)
                seenElements = 7
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // The value read so far is passed in, so a repeated key gives the
                            // decoder the earlier result instead of null.
                            adConfig = decodeSerializableElement(descriptor, 0, adConfigSerializer, adConfig)
                            seenElements = seenElements or 1
                        }
                        1 -> {
                            adBreak = decodeNullableSerializableElement(descriptor, 1, adBreakSerializer, adBreak)
                            seenElements = seenElements or 2
                        }
                        2 -> {
                            downloadTime = decodeLongElement(descriptor, 2)
                            seenElements = seenElements or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Mask 5 requires adConfig and downloadTime. For example, input holding only adConfig
        // leaves seenElements at 1; 1 and 5 is 1, not 5, so the missing-field error is raised.
        if ((seenElements and 5) != 5) {
            throwMissingFieldException(seenElements, 5, descriptor)
        }
        return PlayerEvent.AdManifestLoaded(
            adConfig!!,
            if ((seenElements and 2) == 0) null else adBreak,
            downloadTime,
        )
    }
}
