/*
 * Handles PlayerEvent.TimeShifted as a structure with no fields: serialize writes an empty
 * structure and deserialize reads one back, producing a fresh event instance. Its descriptor is
 * named after the event class and has no elements, so any field found in the input is rejected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object PlayerTimeShiftedEventSerializer : KSerializer<PlayerEvent.TimeShifted> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeShifted")

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShifted {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // With no declared elements a sequential read needs no work. In the indexed loop the first
        // returned index is either DECODE_DONE, which ends the read, or a field index, which
        // throws UnknownFieldException.
        if (!compositeDecoder.decodeSequentially()) {
            loop@ while (true) {
                when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return PlayerEvent.TimeShifted()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShifted) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
