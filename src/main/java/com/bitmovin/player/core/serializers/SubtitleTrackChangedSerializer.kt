/*
 * Converts SourceEvent.SubtitleTrackChanged to and from a two-element structure, with
 * sourceSubtitle at index 0 and targetSubtitle at index 1, each a nullable SubtitleTrack. Both
 * elements are required. deserialize reads them in order or by index, marks each in a bit mask,
 * and throws a missing-field error if either never arrived, even though either may validly be
 * null. Tracks go through a ContextualSerializer, so the format's serializers module must supply
 * one for SubtitleTrack. serialize always writes both elements, taken from oldSubtitleTrack and
 * newSubtitleTrack.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleTrackChangedSerializer : KSerializer<SourceEvent.SubtitleTrackChanged> {
    /**
     * Both elements are added as non-optional, which lets throwMissingFieldException name them
     * when they are absent; the count 2 must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleTrackChanged",
        null,
        2
    ) {
        init {
            addElement("sourceSubtitle", false)
            addElement("targetSubtitle", false)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackChanged {
        val d: CompositeDecoder = decoder.beginStructure(descriptor)

        // A mask that dictates which fields are already set
        var bitMask = 0
        // Null is also a valid decoded value here, so presence is tracked only through the mask
        // and never by checking for null.
        var sourceSubtitle: SubtitleTrack? = null
        var targetSubtitle: SubtitleTrack? = null
        if (d.decodeSequentially()) {
            // A ContextualSerializer with no fallback looks up SubtitleTrack in the decoder's
            // serializers module at decode time and fails if none is registered.
            sourceSubtitle = d.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray())
            )
            targetSubtitle = d.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray())
            )
            bitMask = 0b11
        } else {
            // Consume properties from the stream
            // As long as we haven't explicitly received a decode done token
            // consume the properties
            var decoding = true
            while (decoding) {
                // Consume the index of the incoming property.
                // If it's not a special one, we can assume the order of fields and passed
                // parameters dictate what their types need to be for decoding
                when (val index = d.decodeElementIndex(descriptor)) {
                    0 -> {
                        sourceSubtitle = d.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            sourceSubtitle
                        )
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        targetSubtitle = d.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            targetSubtitle
                        )
                        bitMask = bitMask or (1 shl 1)
                    }
                    DECODE_DONE -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        d.endStructure(descriptor)
        // Example: a stream holding only targetSubtitle leaves the mask at 0b10, so bit 0 is
        // missing and sourceSubtitle is reported as the absent field.
        if (bitMask != 0b11) {
            throwMissingFieldException(bitMask, 0b11, descriptor)
        }
        // The arguments are positional, source first and then target, matching the order in which
        // serialize writes oldSubtitleTrack and newSubtitleTrack.
        return SourceEvent.SubtitleTrackChanged(
            sourceSubtitle,
            targetSubtitle,
        )
    }

    /**
     * Null tracks are written out rather than skipped, because deserialize requires both elements
     * to be present.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackChanged) {
        val d: CompositeEncoder = encoder.beginStructure(descriptor)
        d.encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            value.oldSubtitleTrack
        )
        d.encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            value.newSubtitleTrack
        )
        d.endStructure(descriptor)
    }
}
