/*
 * Reads and writes PlayerEvent.Playing as a structure with one required Double element, time.
 * deserialize tracks in bit 0 whether time arrived and otherwise throws a missing-field error.
 * serialize always writes it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object PlayingSerializer : KSerializer<PlayerEvent.Playing> {
    /**
     * One element, not marked optional, which the mask check in deserialize enforces.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Playing", null, 1).apply { 
            addElement("time")
        }
    
    override fun deserialize(decoder: Decoder): PlayerEvent.Playing {
            // The 0.0 start is never returned, because without a read time the mask check below
            // throws.
            var time: Double = 0.0
        var bitMask = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            time = input.decodeDoubleElement(descriptor, 0)
            // The sequential path always reads element 0, so the mask is set to 1 directly.
            bitMask = 1
        } else {
            var index = 0
            var decoding = true
            while (decoding) {
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    // Only DECODE_DONE and index 0 are accepted; any other index throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> { decoding = false }
                    0 -> {
                        time = input.decodeDoubleElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // The time field is required.
        if (1 != bitMask and 1) {
            throwMissingFieldException(bitMask, 1, descriptor)
        }
        return PlayerEvent.Playing(time)
    }
    
    override fun serialize(encoder: Encoder, value: PlayerEvent.Playing) {
            val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeDoubleElement(desc, 0, value.time)
        output.endStructure(desc)
    }
}
