/*
 * Converts the audio-track-added event to and from a structure with one required element, the
 * track. The track is read and written through a contextual serializer that has no fallback.
 * Decoding fails with a missing-field error when the track never appears, and any other element
 * index is rejected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AudioTrackAddedSerializer : KSerializer<SourceEvent.AudioTrackAdded> {
    /**
     * With a null fallback there is no default serializer, so the format's serializers module must
     * register AudioTrack for lookup to succeed.
     */
    private val trackSerializer = ContextualSerializer(AudioTrack::class, null, emptyArray())

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded"
    ) {
        element("track", trackSerializer.descriptor, isOptional = false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackAdded {
        var track: AudioTrack?=null
        // Bit 0 flags that the track was read. A mask still at 0 after decoding means the input
        // had no track element.
        var bitField0 = 0
        val input = decoder.beginStructure(descriptor)
        // When the format reads in descriptor order, the single element is read at index 0 without
        // the index loop.
        if (input.decodeSequentially()) {
            track = input.decodeSerializableElement(descriptor, 0, trackSerializer)
            bitField0 = bitField0 or 1
        } else {
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        track = input.decodeSerializableElement(descriptor, 0, trackSerializer, track)
                        bitField0 = bitField0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // This check runs before the !! below, so input without a track reports the missing field
        // by name rather than failing on a null.
        if (bitField0 and 0b1 == 0) throwMissingFieldException(bitField0, 1, descriptor)

        return SourceEvent.AudioTrackAdded(track!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackAdded) {
        val output = encoder.beginStructure(descriptor)
        // The event's property is audioTrack, but it is written under the serial name "track" at
        // index 0.
        output.encodeSerializableElement(descriptor, 0, trackSerializer, value.audioTrack)
        output.endStructure(descriptor)
    }
}
