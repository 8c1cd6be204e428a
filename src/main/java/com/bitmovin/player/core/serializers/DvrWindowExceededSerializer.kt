/*
 * Maps the DvrWindowExceeded event to an empty structure. Serialize opens and closes it without
 * writing anything, and deserialize accepts only an empty structure before creating a new event.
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

internal object DvrWindowExceededSerializer : KSerializer<PlayerEvent.DvrWindowExceeded> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DvrWindowExceeded") {}

    override fun serialize(encoder: Encoder, value: PlayerEvent.DvrWindowExceeded) {
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.DvrWindowExceeded {
        decoder.decodeStructure(descriptor) {
            if (!decodeSequentially()) {
                // With no elements declared, the first index a non-sequential decoder reports must
                // be DECODE_DONE. Any other index is an element this descriptor does not know, so
                // it is rejected. A sequential decoder has nothing to read.
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
        }

        return PlayerEvent.DvrWindowExceeded()
    }
}
