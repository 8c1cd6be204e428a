/*
 * Serializes SourceEvent.Unloaded, which carries no data, as an empty structure. Decoding opens
 * that structure, rejects any element the format reports, and returns a new event.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializes [SourceEvent.Unloaded] object.
 */
internal object UnloadedEventSerializer : KSerializer<SourceEvent.Unloaded> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.Unloaded",
    ) {}

    override fun deserialize(decoder: Decoder): SourceEvent.Unloaded {
        decoder.decodeStructure(descriptor) {
            // A sequential decoder has no elements to read for a zero-element descriptor, so only
            // index-driven decoders need the loop.
            if (!decodeSequentially()) {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }
        // A new instance is built for every decode, since no state comes from the input.
        return SourceEvent.Unloaded()
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Unloaded) {
        // The structure is still opened and closed so the output is an empty object rather than
        // nothing.
        encoder.encodeStructure(descriptor) {}
    }
}
