/*
 * Converts PlayerEvent.Seek to and from a structure with two required elements, from and to, each
 * a SeekPosition. Every read and write of a position goes through a contextual serializer, so the
 * format in use must have one for SeekPosition registered in its serializers module. deserialize
 * fills nullable locals and records each element in a two-bit mask. It then closes the structure
 * and checks the mask before building the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerEventSeekSerializer : KSerializer<PlayerEvent.Seek> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Seek", null, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Seek {
        val composite = decoder.beginStructure(descriptor)
        var from: SeekPosition? = null
        var to: SeekPosition? = null
        // bit mask of the elements that were read
        var seen = 0

        if (composite.decodeSequentially()) { // sequential decoding protocol
            // No fallback serializer is passed, so a module without a SeekPosition entry makes
            // this call throw.
            from = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SeekPosition::class, null, arrayOf()),
                null
            )
            to = composite.decodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SeekPosition::class, null, arrayOf()),
                null
            )
            // Sequential decoding delivers both elements in order, so both bits are set at once.
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        from = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(SeekPosition::class, null, arrayOf()),
                            from
                        )
                        // Elements may come in any order or repeat; each branch ORs in only its
                        // own bit.
                        seen = seen or 1
                    }
                    1 -> {
                        to = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(SeekPosition::class, null, arrayOf()),
                            to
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
            // Example: input with only to gives seen 2, so from is reported as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // This is reached only with both bits set, and each branch assigned a non-null value, so
        // neither assertion can fail here.
        return PlayerEvent.Seek(from!!, to!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seek) =
        encoder.encodeStructure(descriptor) {
            // Index 0 is written before index 1, matching the order declared in the descriptor.
            encodeSerializableElement(descriptor, index = 0, ContextualSerializer(SeekPosition::class, null, arrayOf()), value.from)
            encodeSerializableElement(descriptor, index = 1, ContextualSerializer(SeekPosition::class, null, arrayOf()), value.to)
        }
}
