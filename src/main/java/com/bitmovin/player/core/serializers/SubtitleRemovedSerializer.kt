/*
 * Converts SourceEvent.SubtitleRemoved to and from a structure with one element, "subtitle",
 * holding the track. The track is written and read through a ContextualSerializer, so the
 * SubtitleTrack serializer must be registered in the format's SerializersModule. Without one, both
 * directions fail at runtime. Decoding rejects unknown indices and a missing track.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object SubtitleRemovedSerializer : KSerializer<SourceEvent.SubtitleRemoved> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleRemoved") {
        // The element is named "subtitle" while the event's property is subtitleTrack, so the
        // encoded key differs from the Kotlin name.
        element("subtitle", ContextualSerializer(SubtitleTrack::class).descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleRemoved {
        return decoder.decodeStructure(descriptor) {
            var subtitleTrack: SubtitleTrack? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // ContextualSerializer finds the track serializer when the element is decoded,
                    // not when this object is built.
                    0 -> subtitleTrack = decodeSerializableElement(descriptor, index, ContextualSerializer(SubtitleTrack::class), subtitleTrack)
                    else -> throw UnknownFieldException(index)
                }
            }

            // A structure with no "subtitle" element throws here, so no event is built without a
            // track.
            SourceEvent.SubtitleRemoved(subtitleTrack = subtitleTrack ?: throw MissingFieldException("subtitle", descriptor.serialName))
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleRemoved) {
        encoder.encodeStructure(descriptor) {
            // The same contextual lookup as in deserialize keeps both directions on one track
            // format.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), value.subtitleTrack)
        }
    }
}
