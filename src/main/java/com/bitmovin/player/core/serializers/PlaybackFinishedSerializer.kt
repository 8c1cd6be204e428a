/*
 * Converts the playback-finished event, which has no properties, to and from an empty structure.
 * serialize writes nothing between the start and end of the structure. deserialize accepts only an
 * input with no elements and then returns a new event.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object PlaybackFinishedSerializer : KSerializer<PlayerEvent.PlaybackFinished> {
    /**
     * No elements are declared, so index 0 or any other index is out of range for this descriptor.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished",
    ) {}

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaybackFinished) {
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaybackFinished {
        return decoder.decodeStructure(descriptor) {
            // For keyed formats the loop must still run until DECODE_DONE, and any element the
            // decoder reports aborts with SerializationException.
            if (!decodeSequentially()) {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException(
                            "Unexpected index during decoding: $index.",
                        )
                    }
                }
            }

            // The event is the result of the decodeStructure block, so it is returned only after
            // the structure has been ended.
            PlayerEvent.PlaybackFinished()
        }
    }
}
