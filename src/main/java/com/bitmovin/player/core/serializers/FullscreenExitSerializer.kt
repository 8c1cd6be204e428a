/*
 * Serializer for a field-less fullscreen exit event. Encoding writes an empty structure, and
 * decoding returns a new event object once the structure is read. If the decoder reads elements in
 * order, the loop is skipped because there is nothing to read. Otherwise, indexes are read until
 * the end marker, and any real index is treated as an unknown field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object FullscreenExitSerializer : KSerializer<PlayerEvent.FullscreenExit>
{
    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenExit {
        val compositeDecoder = decoder.beginStructure(descriptor)
        if (!compositeDecoder.decodeSequentially()) {
            loop@ while (true) {
                // The descriptor is empty, so DECODE_DONE is the only accepted result. A payload
                // that carries any key is rejected with UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return PlayerEvent.FullscreenExit()
    }

    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenExit") {}
    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenExit) = encoder.encodeStructure(descriptor) { }
}
