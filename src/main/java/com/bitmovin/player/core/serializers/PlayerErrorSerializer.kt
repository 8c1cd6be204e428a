/*
 * Encodes a player error event as two required elements, a code written through
 * PlayerErrorCodeSerializer and a message string, and decodes it back. Decoding records each
 * element it reads as one bit in a mask. It refuses to build the event unless both bits are set,
 * so input missing either element fails rather than yielding a partial event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerErrorSerializer : KSerializer<PlayerEvent.Error> {

    /**
     * Neither element is optional, and the mask check in deserialize enforces that: index 0 maps
     * to bit 1 and index 1 to bit 2.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Error", null, 2).apply {
            addElement("code", false)
            addElement("message", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Error) {
        // Both elements are written every time, with no skipping of defaults. Only code and
        // message are carried, so the third constructor argument does not survive a round trip.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                PlayerErrorCodeSerializer,
                value.code,
            )

            encodeStringElement(
                descriptor,
                1,
                value.message,
            )
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Error {
        var code: PlayerErrorCode? = null
        var message: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // A sequential format delivers both elements in order without indices, so the mask is
            // set to 3 in one step.
            if (decodeSequentially()) {
                code = decodeSerializableElement(descriptor, 0, PlayerErrorCodeSerializer, null)
                message = decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                loop@ while (true) {
                    // Each element found sets its own bit. A repeated element overwrites the value
                    // and leaves the mask as it was.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            code = decodeSerializableElement(
                                descriptor,
                                index,
                                PlayerErrorCodeSerializer,
                                code,
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            message = decodeStringElement(
                                descriptor,
                                index,
                            )
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: input holding only code leaves seen at 1, and 1 and 3 is 1, not 3. The call
        // then throws a MissingFieldException naming message.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // This line is reached only with both bits set, so both variables were assigned and the !!
        // checks hold. The third argument is always null.
        return PlayerEvent.Error(code!!, message!!, null)
    }
}
