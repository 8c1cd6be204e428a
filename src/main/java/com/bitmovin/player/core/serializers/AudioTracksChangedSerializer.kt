/*
 * Converts SourceEvent.AudioTracksChanged to and from a structure of two elements holding the old
 * and new audio track lists. A single list serializer over a contextual AudioTrack serializer is
 * shared by the descriptor, deserialize and serialize, so both directions use the same element
 * type. Decoding accepts the two elements in either order, records each in a bit mask and fails
 * unless both arrived. Encoding always writes both lists, old first, including empty ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioTracksChangedSerializer : KSerializer<SourceEvent.AudioTracksChanged> {
    /**
     * ContextualSerializer looks up the AudioTrack serializer at runtime in the serializers module
     * of the encoder or decoder in use. If that module registers none for AudioTrack, handling a
     * non-empty list fails.
     */
    private val audioTracksSerializer = ListSerializer(ContextualSerializer(AudioTrack::class))

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTracksChanged {
        val composite = decoder.beginStructure(descriptor)
        var oldAudioTracks: List<AudioTrack>? = null
        var newAudioTracks: List<AudioTrack>? = null
        // Bit mask of the elements read so far
        var seen = 0
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The list decoded so far is passed as the previous value, so a repeated
                    // oldAudioTracks element ends with the later value in the variable.
                    oldAudioTracks = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        audioTracksSerializer,
                        oldAudioTracks
                    )
                    seen = seen or 1
                }
                1 -> {
                    newAudioTracks = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        audioTracksSerializer,
                        newAudioTracks
                    )
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // Both elements are required
        if ((seen and 3) != 3) {
            // Example: input carrying only newAudioTracks gives seen = 2, and 2 and 3 = 2, so
            // oldAudioTracks is reported as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Both assertions hold because the mask check above guarantees both lists were assigned.
        return SourceEvent.AudioTracksChanged(
            oldAudioTracks!!,
            newAudioTracks!!
        )
    }

    /**
     * This property must stay below audioTracksSerializer. Object properties initialize top to
     * bottom, and this builder reads that serializer.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTracksChanged") {
            element("oldAudioTracks", audioTracksSerializer.descriptor)
            element("newAudioTracks", audioTracksSerializer.descriptor)
        }
    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTracksChanged) {
        val composite = encoder.beginStructure(descriptor)
        // Indices 0 and 1 must match the element order in the descriptor builder above.
        composite.encodeSerializableElement(descriptor, 0, audioTracksSerializer, value.oldAudioTracks)
        composite.encodeSerializableElement(descriptor, 1, audioTracksSerializer, value.newAudioTracks)
        composite.endStructure(descriptor)
    }
}
