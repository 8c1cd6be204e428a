/*
 * Converts the field-less active player event to and from an empty structure through
 * kotlinx.serialization, so every format sees it as an object with no members. Decoding accepts
 * only an immediate end of structure and throws otherwise, and encoding opens and closes the
 * structure without writing anything. The file-level suppression lets the code reach
 * library-internal declarations such as PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ActiveSerializer : KSerializer<PlayerEvent.Active> {

    /**
     * Declares zero elements, so formats have no child to encode and any element index met while
     * decoding is unknown.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Active", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Active {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        // the event has no fields, so any index other than the end marker is unknown
        if (!input.decodeSequentially()) {
            val index = input.decodeElementIndex(desc)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // The structure must still be closed with no fields read, so the decoder finishes this
        // object before the new event instance is returned.
        input.endStructure(desc)
        return PlayerEvent.Active()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Active) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.endStructure(desc)
    }
}
