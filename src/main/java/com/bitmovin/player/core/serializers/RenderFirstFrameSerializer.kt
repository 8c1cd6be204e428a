/*
 * Treats the RenderFirstFrame event as a structure with no elements: encoding writes an empty
 * structure, and decoding checks that the input is empty, then returns a fresh event.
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

internal object RenderFirstFrameSerializer : KSerializer<PlayerEvent.RenderFirstFrame> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame") {}

    override fun serialize(encoder: Encoder, value: PlayerEvent.RenderFirstFrame) {
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.RenderFirstFrame {
        decoder.decodeStructure(descriptor) {
            if (!decodeSequentially()) {
                // One index read is enough. Since the descriptor declares nothing, anything but
                // DECODE_DONE is an unknown element and throws UnknownFieldException. A sequential
                // decoder skips this check because it has no elements to deliver.
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
        }

        return PlayerEvent.RenderFirstFrame()
    }
}
