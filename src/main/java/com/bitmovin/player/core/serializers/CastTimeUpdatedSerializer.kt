/*
 * Converts PlayerEvent.CastTimeUpdated to and from an empty structure. The descriptor declares
 * zero elements, so serialize writes only the start and end of the structure, and deserialize
 * builds a new instance without reading any values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object CastTimeUpdatedSerializer : KSerializer<PlayerEvent.CastTimeUpdated> {
    /**
     * Declares zero elements; the serial name is what both directions use to identify the type.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastTimeUpdated", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastTimeUpdated {
        val compositeDecoder = decoder.beginStructure(descriptor)

        // A decoder that reads in order has nothing to read here; otherwise any element index it
        // reports is unexpected and throws.
        if (!compositeDecoder.decodeSequentially()) {
            while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // A fresh instance is returned on each call, since no field was read.
        return PlayerEvent.CastTimeUpdated()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastTimeUpdated) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.endStructure(descriptor)
    }
}
