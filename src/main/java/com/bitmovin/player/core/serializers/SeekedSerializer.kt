/*
 * Serializes the seeked event as an empty structure whose descriptor declares no elements, so it
 * carries no data in either direction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object SeekedSerializer : KSerializer<PlayerEvent.Seeked> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Seeked")

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Sequential decoders have nothing to read for zero elements; keyed decoders are drained
        // until DECODE_DONE, and any reported key fails with UnknownFieldException.
        if (!decodeSequentially()) {
            var shouldLoop = true
            while (shouldLoop) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldLoop = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        PlayerEvent.Seeked()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seeked) {
        // Opening and closing the structure still emits an empty object, for example {} in JSON.
        encoder.encodeStructure(descriptor) {}
    }
}
