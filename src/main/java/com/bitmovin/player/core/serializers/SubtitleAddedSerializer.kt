/*
 * Converts SourceEvent.SubtitleAdded to and from a one-element structure holding its subtitle
 * track. The track goes through a ContextualSerializer with no fallback, so the SerializersModule
 * in use must register a SubtitleTrack serializer or both directions fail. deserialize reads the
 * element either sequentially or by index, marks it in a bit, and raises a missing-field error if
 * it never appeared. serialize always writes the single element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SubtitleAddedSerializer : KSerializer<SourceEvent.SubtitleAdded> {
    private val subtitleTrackSerializer = ContextualSerializer(SubtitleTrack::class)

    override val descriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleAdded") {
            element("subtitle", subtitleTrackSerializer.descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleAdded {
        var subtitleTrack: SubtitleTrack? = null
        // Bit i is set once element i has been read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // In sequential mode the only element is always present, so the bit is set without
                // checking.
                subtitleTrack = decodeSerializableElement(descriptor, 0, subtitleTrackSerializer)
                seen = 1
            } else {
                while (true) {
                    // Any index other than 0 or DECODE_DONE is rejected with
                    // UnknownFieldException, not skipped.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // Passing the prior value lets a repeated subtitle key be merged or
                            // replaced by the track's serializer.
                            subtitleTrack = decodeSerializableElement(
                                descriptor,
                                0,
                                subtitleTrackSerializer,
                                subtitleTrack,
                            )
                            seen = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // An input with no subtitle key leaves seen at 0. That fails this test and throws before
        // the non-null assertion below is reached.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // This point is reached only after element 0 was decoded with a non-nullable serializer,
        // which the assertion relies on.
        return SourceEvent.SubtitleAdded(subtitleTrack!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                subtitleTrackSerializer,
                value.subtitleTrack,
            )
        }
    }
}
