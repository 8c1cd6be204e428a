/*
 * Converts the cast-stopped event, which carries no data, to and from an empty structure.
 * serialize opens and closes a structure with no elements. deserialize, for keyed formats, reads
 * element indices until DECODE_DONE and rejects any element, then builds a new event.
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
object CastStoppedSerializer : KSerializer<PlayerEvent.CastStopped> {
    /**
     * The descriptor declares no elements, so every element index a decoder reports is invalid.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastStopped",
    ) {}

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStopped) {
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStopped {
        return decoder.decodeStructure(descriptor) {
            // Sequential formats have nothing to read here. Keyed formats still need the loop so
            // that the decoder reaches the end of the structure before it is closed.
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

            PlayerEvent.CastStopped()
        }
    }
}
