/*
 * Writes PlayerEvent.Inactive as a structure with no elements and reads it back the same way,
 * returning a new Inactive instance. The descriptor declares no elements, so serialize only opens
 * and closes the structure. Deserialize accepts input only when the decoder reports no element at
 * all.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object InactiveEventSerializer : KSerializer<PlayerEvent.Inactive> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Inactive")

    override fun serialize(encoder: Encoder, value: PlayerEvent.Inactive) {
        val dataOut = encoder.beginStructure(descriptor)
        dataOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Inactive {
        val dataIn = decoder.beginStructure(descriptor)
        // Outside sequential mode, the first index must be DECODE_DONE; any other index means the
        // input carries a field that this empty descriptor lacks.
        if (!dataIn.decodeSequentially()) {
            val index = dataIn.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }

        dataIn.endStructure(descriptor)
        return PlayerEvent.Inactive()
    }
}
