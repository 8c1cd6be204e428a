/*
 * Serializes SourceEvent.AudioTrackChanged as two elements, "sourceAudio" and "targetAudio", each
 * holding a nullable AudioTrack. Both go through ContextualSerializer, so the actual AudioTrack
 * serializer is looked up in the format's SerializersModule at runtime, and the format fails if
 * none is registered there. Both keys are required even though either value may be null. The seen
 * bitmask tells an explicit null apart from a key that never appeared.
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

internal object AudioTrackChangedSerializer : KSerializer<SourceEvent.AudioTrackChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackChanged",
    ) {
        element("sourceAudio", ContextualSerializer(AudioTrack::class).descriptor)
        element("targetAudio", ContextualSerializer(AudioTrack::class).descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackChanged {
        var sourceAudio: AudioTrack? = null
        var targetAudio: AudioTrack? = null
        // Bit 0 marks sourceAudio and bit 1 marks targetAudio, so 3 means both were read.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                sourceAudio = decodeNullableSerializableElement(
                    descriptor, 0, ContextualSerializer(AudioTrack::class), null
                )
                targetAudio = decodeNullableSerializableElement(
                    descriptor, 1, ContextualSerializer(AudioTrack::class), null
                )
                // Sequential decoding reads both elements unconditionally, so both bits are set at
                // once.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            sourceAudio = decodeNullableSerializableElement(
                                descriptor, 0, ContextualSerializer(AudioTrack::class), sourceAudio
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            targetAudio = decodeNullableSerializableElement(
                                descriptor, 1, ContextualSerializer(AudioTrack::class), targetAudio
                            )
                            seen = seen or 2
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }
        // Both elements are required
        if ((seen and 3) != 3) {
            // The names of the elements whose bits are clear are collected; for example, seen = 1
            // leaves only bit 1 clear and yields ["targetAudio"], while seen = 0 yields both
            // names.
            val missingFields = (0..1)
                .filter { (seen and (1 shl it)) == 0 }
                .map { descriptor.getElementName(it) }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }
        // The first constructor argument receives the track read as sourceAudio, matching the
        // order serialize writes them in, and a decoded null stays null.
        return SourceEvent.AudioTrackChanged(sourceAudio, targetAudio)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackChanged) {
        encoder.encodeStructure(descriptor) {
            // The event's oldAudioTrack is written under "sourceAudio" and newAudioTrack under
            // "targetAudio". Null tracks still go through the nullable encoder rather than being
            // skipped, which keeps both keys available for the required-field check on decode.
            encodeNullableSerializableElement(
                descriptor, 0, ContextualSerializer(AudioTrack::class), value.oldAudioTrack
            )
            encodeNullableSerializableElement(
                descriptor, 1, ContextualSerializer(AudioTrack::class), value.newAudioTrack
            )
        }
    }
}
