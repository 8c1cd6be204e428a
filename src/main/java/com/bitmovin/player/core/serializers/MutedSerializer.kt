/*
 * Maps PlayerEvent.Muted to a structure with no elements. Decoding reads to the end of the
 * structure and fails on any element it finds, then returns a fresh Muted. Encoding writes an
 * empty structure, which a JSON encoder renders as {}.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object MutedSerializer : KSerializer<PlayerEvent.Muted> {
    /**
     * The empty builder block leaves the descriptor with zero elements, so every index the decoder
     * reports is unknown.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Muted") { }

    override fun deserialize(decoder: Decoder): PlayerEvent.Muted {
        // The structure is still read to its end so the decoder's position moves past the object.
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Muted carries no data, so a new instance matches what was encoded.
        return PlayerEvent.Muted()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Muted) {
        encoder.encodeStructure(descriptor) {}
    }
}
