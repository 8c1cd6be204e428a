/*
 * Serializes SourceEvent.AudioTrackRemoved as a structure with one required element, "track",
 * whose AudioTrack serializer is resolved contextually from the format's SerializersModule.
 * Decoding accepts both sequential and index-driven formats. A bitmask notes whether the track
 * arrived and raises MissingFieldException if it did not. Encoding writes the event's audioTrack
 * under that single element.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object AudioTrackRemovedSerializer : KSerializer<SourceEvent.AudioTrackRemoved> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackRemoved",
    ) {
        element("track", ContextualSerializer(AudioTrack::class).descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackRemoved {
        var track: AudioTrack? = null
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // The non-nullable element decoder is used here, unlike in
                // AudioTrackChangedSerializer, because the removed track is not optional.
                track = decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), null)
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // The previous track is handed back as the old value so that a
                            // duplicate key is resolved by the decoder.
                            track = decodeSerializableElement(
                                descriptor, 0, ContextualSerializer(AudioTrack::class), track
                            )
                            seen = 1
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }
        // The track element is required
        if ((seen and 1) != 1) {
            throw MissingFieldException(descriptor.getElementName(0), descriptor.serialName)
        }
        // The assertion is safe to reach only because the check above already threw when bit 0 was
        // unset.
        return SourceEvent.AudioTrackRemoved(track!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackRemoved) {
        encoder.encodeStructure(descriptor) {
            // ContextualSerializer picks the concrete AudioTrack serializer from the encoder's
            // serializersModule at encode time.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), value.audioTrack)
        }
    }
}
