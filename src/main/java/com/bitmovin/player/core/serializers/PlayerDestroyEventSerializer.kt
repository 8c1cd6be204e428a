/*
 * Converts PlayerEvent.Destroy to and from an empty structure. Serialize opens and closes a
 * structure with nothing in it, and deserialize accepts only such a structure and returns a new
 * event, since the event holds no data. The descriptor is named after the event class and declares
 * no elements.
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
internal object PlayerDestroyEventSerializer : KSerializer<PlayerEvent.Destroy> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Destroy")

    override fun deserialize(decoder: Decoder): PlayerEvent.Destroy {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // A sequential decoder reports no indexes, and with zero elements there is nothing to
        // read. Otherwise any index other than DECODE_DONE means an unexpected field and throws
        // UnknownFieldException.
        if (!compositeDecoder.decodeSequentially()) {
            loop@ while (true) {
                when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return PlayerEvent.Destroy()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Destroy) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
