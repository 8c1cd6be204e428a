/*
 * Converts PlayerEvent.AdScheduled to and from a structure with one Int element that holds
 * numberOfAds. serialize writes that element at index 0. deserialize reads it either sequentially
 * or through decoded indices, then rebuilds the event. It fails if the count never arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdScheduledSerializer : KSerializer<PlayerEvent.AdScheduled> {
    override val descriptor = buildClassSerialDescriptor("${PlayerEvent::class.java.canonicalName}.AdScheduled") {
        element<Int>("")
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdScheduled {
        // Null means "not yet decoded", so the check in the return can tell an absent element from
        // any decoded Int, including 0.
        var _numberOfAds: Int? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        // When the format promises elements in declared order, element 0 is read directly without
        // asking for an index.
        if (compositeDecoder.decodeSequentially()) {
            _numberOfAds = compositeDecoder.decodeIntElement(descriptor, 0)
        } else {
            // Otherwise indices are pulled until DECODE_DONE. A repeated index 0 overwrites the
            // earlier count, and any other index throws UnknownFieldException.
            loop@ while (true) when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> _numberOfAds = compositeDecoder.decodeIntElement(descriptor, index)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs after all element reads and before the presence check, so the decoder
        // closes the structure even for input that is about to be rejected.
        compositeDecoder.endStructure(descriptor)
        return PlayerEvent.AdScheduled(
            _numberOfAds ?: throw MissingFieldException("", descriptor.serialName)
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdScheduled) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.numberOfAds)
        compositeEncoder.endStructure(descriptor)
    }
}
