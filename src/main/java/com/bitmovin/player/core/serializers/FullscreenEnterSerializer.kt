/*
 * Encodes the field-less PlayerEvent.FullscreenEnter as an empty structure and decodes it into a
 * new instance, rejecting any element it meets. Suppressing the visibility errors at file level is
 * what allows PluginGeneratedSerialDescriptor to be used here.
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
internal object FullscreenEnterSerializer : KSerializer<PlayerEvent.FullscreenEnter> {
    /**
     * Declares no elements under the event's fully qualified name, which polymorphic formats write
     * as the type tag.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnter", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnter {
        // When the decoder is sequential, nothing is read at all, because there are zero elements.
        return decoder.decodeStructure(descriptor) {
            // The event has no fields, so any element index is unknown
            if (!decodeSequentially()) {
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
            PlayerEvent.FullscreenEnter()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnter) {
        // The empty block writes an opening and a closing with nothing in between, such as {} in
        // JSON.
        encoder.encodeStructure(descriptor) {}
    }
}
