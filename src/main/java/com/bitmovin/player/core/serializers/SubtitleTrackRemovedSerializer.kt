/*
 * Converts a SubtitleTrackRemoved event to and from a structure with one element, its subtitle
 * track. The track is written and read through ContextualSerializer, so the concrete SubtitleTrack
 * serializer is looked up in the format's serializers module at run time and must be registered
 * there. Decoding reads the element either sequentially or through an index loop, marks it in a
 * one-bit mask, and throws if it never arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [SubtitleTrackRemoved]; the track itself is resolved contextually.
 */
object SubtitleTrackRemovedSerializer : KSerializer<SubtitleTrackRemoved> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved") {
            // This element's descriptor comes from the same ContextualSerializer that serialize
            // and deserialize use for index 0.
            element("subtitle", ContextualSerializer(SubtitleTrack::class).descriptor)
        }

    override fun serialize(encoder: Encoder, value: SubtitleTrackRemoved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), value.subtitleTrack)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SubtitleTrackRemoved {
        var subtitleTrack: SubtitleTrack? = null
        // One bit per element that has been decoded
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // Sequential mode reads the single element directly and marks bit 1.
                subtitleTrack = decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class))
                seenElements = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break@loop
                        0 -> {
                            // The earlier track is passed in so that a format which merges a
                            // repeated element can start from it.
                            subtitleTrack = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(SubtitleTrack::class),
                                subtitleTrack,
                            )
                            seenElements = seenElements or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // An empty structure leaves the mask at 0, so the check fails and reports subtitle as
        // missing.
        if ((seenElements and 1) != 1) {
            throwMissingFieldException(seenElements, 1, descriptor)
        }
        // A set bit means element 0 was decoded by a non-nullable serializer, so subtitleTrack is
        // not null here.
        return SubtitleTrackRemoved(subtitleTrack!!)
    }
}
