/*
 * Serializes PlayerEvent.Warning as a two-element structure, a warning code at index 0 and a
 * message string at index 1, and rebuilds the event from it. The code element goes through
 * PlayerWarningCodeSerializer in both directions. Decoding fills local variables and a bit mask,
 * and only after the structure is closed does it check that both elements arrived and construct
 * the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerWarningEventSerializer : KSerializer<PlayerEvent.Warning> {
    /**
     * Element order here fixes the indexes used by serialize and deserialize: code is 0 and
     * message is 1.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Warning") {
            element("code", PlayerWarningCodeSerializer.descriptor)
            element<String>("message")
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Warning {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var code: PlayerWarningCode? = null
        var message: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        // Sequential decoding reads both elements in declared order without asking for indexes, so
        // both count as seen at once.
        if (compositeDecoder.decodeSequentially()) {
            code = compositeDecoder.decodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, null)
            message = compositeDecoder.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            loop@ while (true) {
                when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The code read earlier is passed as the previous value, which the decoder
                        // may use if the element appears twice.
                        code = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            i,
                            PlayerWarningCodeSerializer,
                            code,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        message = compositeDecoder.decodeStringElement(descriptor, i)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Bits 1 and 2 stand for code and message. If only the code was read, seen is 1, and 1 and
        // 3 gives 1, which is not 3, so the missing-field exception names the message.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return PlayerEvent.Warning(code = requireNotNull(code), message = requireNotNull(message))
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Warning) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, value.code)
        compositeEncoder.encodeStringElement(descriptor, 1, value.message)
        compositeEncoder.endStructure(descriptor)
    }
}
