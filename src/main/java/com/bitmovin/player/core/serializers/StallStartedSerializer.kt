/*
 * Serializes PlayerEvent.StallStarted as an element-less structure and returns a new instance when
 * decoding. Since the descriptor declares no elements, the only index accepted in indexed decoding
 * is DECODE_DONE, and anything else throws UnknownFieldException. serialize emits only the
 * structure's start and end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object StallStartedSerializer : KSerializer<PlayerEvent.StallStarted> {
    /**
     * No builder block is given, so the descriptor carries zero elements.
     */
    override val descriptor = buildClassSerialDescriptor("${PlayerEvent::class.java.canonicalName}.StallStarted")
    override fun deserialize(decoder: Decoder): PlayerEvent.StallStarted {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // On the sequential path there is nothing to read. Index-driven decoders are read until
        // they report DECODE_DONE.
        if (!compositeDecoder.decodeSequentially()) {
            while (true) when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure closes the structure before the event is returned, matching the
        // beginStructure call.
        compositeDecoder.endStructure(descriptor)
        // The event carries no fields, so a new instance is created rather than filled in.
        return PlayerEvent.StallStarted()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.StallStarted) {
        // Only the structure's boundaries are written, giving an empty structure such as {} in
        // JSON.
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
