/*
 * Converts a VrViewingDirectionChanged player event, which carries no fields, to and from an empty
 * structure. deserialize consumes the structure, rejects any element the decoder reports and then
 * returns a new event. serialize writes a structure start and end with nothing between, such as {}
 * in JSON.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializes a [PlayerEvent.VrViewingDirectionChanged] event into a json.
 */
@OptIn(InternalSerializationApi::class)
@Serializer(forClass = PlayerEvent.VrViewingDirectionChanged::class)
internal object VrViewingDirectionChangedSerializer: KSerializer<PlayerEvent.VrViewingDirectionChanged> {
    /**
     * Zero elements means every index other than DECODE_DONE has no slot and falls through to
     * UnknownFieldException.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.VrViewingDirectionChanged {
        return decoder.decodeStructure(descriptor) {
            // Sequential mode has nothing to read, so only indexed mode needs to drain the
            // structure until DECODE_DONE.
            if (!decodeSequentially()) {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            PlayerEvent.VrViewingDirectionChanged()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrViewingDirectionChanged) {
        // The empty block still matters, because encodeStructure begins and ends the structure, so
        // the output is an empty object.
        encoder.encodeStructure(descriptor) {  }
    }
}
