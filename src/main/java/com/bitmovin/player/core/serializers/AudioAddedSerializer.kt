/*
 * Reads and writes the source event for an added audio track as a two-element structure: the track
 * at index 0, handled by a contextual serializer that the format's serializers module must supply,
 * and the time at index 1 as a double. Decoding takes either a fixed-order path or an index loop,
 * records each element read in a bit mask, and throws unless both bits are set, so an event is
 * built only from complete input. Encoding writes both elements in index order.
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
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioAddedSerializer : KSerializer<SourceEvent.AudioAdded> {

    /**
     * Element indices 0 and 1 declared here must match the indices used in deserialize and
     * serialize and the mask bits 1 and 2.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioAdded", null, 2)
            .apply {
                addElement("track", false)
                addElement("time", false)
            }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioAdded {
        var track: AudioTrack? = null
        var time = 0.0
        var seen = 0
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        if (input.decodeSequentially()) {
            track = input.decodeSerializableElement<AudioTrack>(
                desc, 0, ContextualSerializer(AudioTrack::class, null, emptyArray())
            )
            seen = seen or 1
            time = input.decodeDoubleElement(desc, 1)
            seen = seen or 2
        } else {
            // Elements may arrive in any order or repeat; a repeated track is decoded with its
            // previous value passed in, and a repeated time simply overwrites the earlier one.
            loop@ while (true) {
                val index = input.decodeElementIndex(desc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        track = input.decodeSerializableElement<AudioTrack>(
                            desc, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), track
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        time = input.decodeDoubleElement(desc, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // both fields are required
        if (seen and 3 != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The assertion holds once the mask check passes, because bit 1 set means the track was
        // decoded; for example input with only time gives seen 2, and 2 and 3 is 2, not 3, so the
        // call above throws first.
        return SourceEvent.AudioAdded(track!!, time)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioAdded) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeSerializableElement(
            desc, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), value.audioTrack
        )
        // Encoding has no presence bits to manage, since both properties always exist on the
        // event.
        output.encodeDoubleElement(desc, 1, value.time)
        output.endStructure(desc)
    }
}
