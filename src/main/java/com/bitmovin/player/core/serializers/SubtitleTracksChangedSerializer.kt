/*
 * Converts SourceEvent.SubtitleTracksChanged to and from a structure with two required list
 * elements, the old and the new subtitle tracks. Each list is handled by a ListSerializer over a
 * contextual SubtitleTrack serializer, so the format's serializers module must provide one for
 * SubtitleTrack. deserialize reads the lists either sequentially or through the index loop and
 * records each in a bit of a mask. It then closes the structure and rejects input that lacks
 * either list before building the event. serialize writes the old list, then the new one.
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SubtitleTracksChangedSerializer : KSerializer<SourceEvent.SubtitleTracksChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTracksChanged", null, 2).apply {
            addElement("oldSubtitleTracks", false)
            // Both elements are marked not optional; an empty list still counts as present, and
            // only an absent element fails.
            addElement("newSubtitleTracks", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTracksChanged {
        val composite = decoder.beginStructure(descriptor)
        var oldSubtitleTracks: List<SubtitleTrack>? = null
        var newSubtitleTracks: List<SubtitleTrack>? = null
        // bit mask of the elements that were read
        var seen = 0

        if (composite.decodeSequentially()) { // sequential decoding protocol
            // No fallback serializer is given, so reading a track needs a SubtitleTrack entry in
            // the format's module.
            oldSubtitleTracks = composite.decodeSerializableElement(
                descriptor,
                0,
                ListSerializer(ContextualSerializer(SubtitleTrack::class, null, arrayOf())),
                null
            )
            newSubtitleTracks = composite.decodeSerializableElement(
                descriptor,
                1,
                ListSerializer(ContextualSerializer(SubtitleTrack::class, null, arrayOf())),
                null
            )
            // Sequential decoding supplies both lists in index order, so the mask is set to both
            // bits directly.
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // When an index repeats, the list decoded so far is handed back to the
                        // decoder as the previous value.
                        oldSubtitleTracks = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(ContextualSerializer(SubtitleTrack::class, null, arrayOf())),
                            oldSubtitleTracks
                        )
                        // Bit 0 stands for the old list and bit 1 for the new one.
                        seen = seen or 1
                    }
                    1 -> {
                        newSubtitleTracks = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(ContextualSerializer(SubtitleTrack::class, null, arrayOf())),
                            newSubtitleTracks
                        )
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // both elements are required
        if (3 != (seen and 3)) {
            // Example: input with only oldSubtitleTracks leaves seen at 1, and 1 and 3 is 1, so
            // newSubtitleTracks is reported missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Both bits are set here and each assignment came from a non-null decode, so the
        // assertions hold.
        return SourceEvent.SubtitleTracksChanged(oldSubtitleTracks!!, newSubtitleTracks!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTracksChanged) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor, index = 0, ListSerializer(ContextualSerializer(SubtitleTrack::class, null, arrayOf())),
                value.oldSubtitleTracks
            )
            encodeSerializableElement(
                descriptor, index = 1, ListSerializer(ContextualSerializer(SubtitleTrack::class, null, arrayOf())),
                value.newSubtitleTracks
            )
        }
}
