/*
 * Converts the ad manifest load event to and from a structure with a required ad config and an
 * optional ad break. Both fields go through contextual serializers, so the format's serializers
 * module can supply its own, with polymorphic serialization as the fallback. Decoding records in a
 * bit mask which fields arrived and fails if the config is absent. Encoding always writes the
 * config, and writes the ad break only when it is set or the format encodes defaults.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AdManifestLoadSerializer : KSerializer<PlayerEvent.AdManifestLoad> {
    /**
     * If the format's serializers module registers AdConfig, that serializer is used at runtime;
     * otherwise the config is serialized polymorphically by subclass.
     */
    private val adConfigSerializer =
        ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray())

    // The fallback serializer accepts null, as the ad break is optional
    @Suppress("UNCHECKED_CAST")
    private val adBreakSerializer = ContextualSerializer(
        AdBreak::class,
        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
        emptyArray()
    )

    /**
     * The entry order fixes the indices 0 and 1 that deserialize and serialize use, so reordering
     * entries means changing both methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad"
    ) {
        element("adConfig", adConfigSerializer.descriptor, isOptional = false)
        element("adBreak", adBreakSerializer.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdManifestLoad {
        var adConfig: AdConfig?=null
        var adBreak: AdBreak?=null
        // Bit 0 is set once adConfig is read and bit 1 once adBreak is read. For example, input
        // with only adConfig leaves the mask at 1.
        var bitField0 = 0
        val input = decoder.beginStructure(descriptor)
        // Formats that guarantee every element in descriptor order skip the index loop and read
        // both fields directly.
        if (input.decodeSequentially()) {
            adConfig = input.decodeSerializableElement(descriptor, 0, adConfigSerializer)
            bitField0 = bitField0 or 1
            adBreak = input.decodeNullableSerializableElement(descriptor, 1, adBreakSerializer)
            bitField0 = bitField0 or 2
        } else {
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // A key seen twice is decoded again, with the earlier value passed as the
                        // previous value.
                        adConfig = input.decodeSerializableElement(descriptor, 0, adConfigSerializer, adConfig)
                        bitField0 = bitField0 or 1
                    }
                    1 -> {
                        adBreak = input.decodeNullableSerializableElement(descriptor, 1, adBreakSerializer, adBreak)
                        bitField0 = bitField0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Mask 1 marks element 0 as required, so a missing adConfig raises a missing-field error
        // naming it before the !! below is reached.
        if (bitField0 and 0b1 == 0) throwMissingFieldException(bitField0, 1, descriptor)

        return PlayerEvent.AdManifestLoad(adConfig!!, if (bitField0 and 0b10 != 0) adBreak else null)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdManifestLoad) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, adConfigSerializer, value.adConfig)
        // A null ad break is left out unless the format asks for defaults. Decoding the output
        // back then takes the absent-field path and still gives null.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) {
            output.encodeNullableSerializableElement(descriptor, 1, adBreakSerializer, value.adBreak)
        }
        output.endStructure(descriptor)
    }
}
