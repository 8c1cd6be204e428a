/*
 * Writes the field-less PlayerEvent.CastAvailable as an empty structure and returns a fresh
 * instance on decode, and decoding accepts nothing but an empty structure. The file-level
 * suppression lets the code use library-internal members such as PluginGeneratedSerialDescriptor.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastAvailableSerializer : KSerializer<PlayerEvent.CastAvailable> {
    /**
     * Declares zero elements, and the serial name is the event's qualified class name, which
     * polymorphic formats write as the type tag.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastAvailable", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastAvailable {
        // A sequential decoder has zero elements to deliver, so nothing is read before the event
        // is built.
        return decoder.decodeStructure(descriptor) {
            // The event has no fields, so any element index is unknown
            if (!decodeSequentially()) {
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
            PlayerEvent.CastAvailable()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastAvailable) {
        // The empty block still opens and closes the structure, giving for example {} in JSON.
        encoder.encodeStructure(descriptor) {}
    }
}
