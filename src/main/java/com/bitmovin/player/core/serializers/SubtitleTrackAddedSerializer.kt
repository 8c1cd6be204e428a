/*
 * Converts the SubtitleTrackAdded event to and from a single-element structure, "subtitle",
 * holding the event's subtitleTrack. The SubtitleTrack itself is handled by a contextual
 * serializer looked up in the format's serializers module. Deserialize reads the element
 * sequentially or through an index loop, records its arrival in a one-bit mask, and throws if the
 * element never appeared before it builds the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleTrackAddedSerializer : KSerializer<SourceEvent.SubtitleTrackAdded> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded", null, 1).apply {
            // The element is required, and its serial name "subtitle" differs from the property
            // name subtitleTrack.
            addElement("subtitle", false)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackAdded) {
        val uiEvent = value
        encoder.encodeStructure(descriptor) {
            // The contextual serializer must be registered for SubtitleTrack, since no fallback is
            // supplied.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                uiEvent.subtitleTrack
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackAdded {
        var subtitleTrack: SubtitleTrack? = null
        // Bit value 1 records that the subtitle element was read.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Sequential formats deliver every element in declaration order
            if (decodeSequentially()) {
                subtitleTrack = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                    null
                )
                // The sequential path always reads the one element, so the mask is complete.
                seen = 1
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The track decoded so far is passed as the previous value when the
                            // element repeats.
                            subtitleTrack = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                                subtitleTrack
                            )
                            seen = 1
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }

        // Example: an empty object leaves seen at 0, and 0 and 1 is 0, so the missing-field
        // exception names subtitle.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The assertion holds because bit 1 being set means the element was decoded.
        return SourceEvent.SubtitleTrackAdded(subtitleTrack!!)
    }
}
