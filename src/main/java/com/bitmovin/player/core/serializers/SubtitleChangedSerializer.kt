/*
 * Converts a SubtitleChanged event to a two-element structure: sourceSubtitle for the old track
 * and targetSubtitle for the new one, each a nullable SubtitleTrack. Track values go through a
 * contextual serializer, so the actual SubtitleTrack serializer comes from the encoder's or
 * decoder's serializers module at run time. Deserialize reads the two tracks sequentially or by
 * index, marks each in a bit mask, and requires both keys before building the event from the old
 * and new track.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SubtitleChangedSerializer : KSerializer<SourceEvent.SubtitleChanged> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleChanged") {
        // A contextual descriptor made nullable, since either track may be null. The serial names
        // here, not the event's property names, appear in the encoded form.
        element("sourceSubtitle", ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor.nullable)
        element("targetSubtitle", ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor.nullable)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleChanged) {
        encoder.encodeStructure(descriptor) {
            // With a null fallback, the contextual serializer has nothing to use if the module
            // registers no serializer for SubtitleTrack, and encoding then fails.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.oldSubtitleTrack,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.newSubtitleTrack,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleChanged {
        var oldSubtitle: SubtitleTrack? = null
        var newSubtitle: SubtitleTrack? = null
        // Bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                oldSubtitle = decodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                    null,
                )
                newSubtitle = decodeNullableSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                    null,
                )
                // A sequential decoder hands over both elements in order, so both bits are marked.
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The track read so far is passed as the previous value, so a repeated
                            // key is decoded with the earlier track at hand.
                            oldSubtitle = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                                oldSubtitle,
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            newSubtitle = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                                newSubtitle,
                            )
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Bit 1 is the old track and bit 2 the new one. Input with only targetSubtitle gives seen
        // = 2, and the check reports sourceSubtitle as missing. An explicit null counts as
        // present.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return SourceEvent.SubtitleChanged(oldSubtitle, newSubtitle)
    }
}
