/*
 * Converts SourceEvent.Warning to and from a structure with a code element at index 0, handled by
 * SourceWarningCodeSerializer, and a message string at index 1. Deserialize collects both values
 * into nullable locals and records each read in a bit mask. It closes the structure before
 * building the event and throws a missing-field exception when either element was absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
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
internal object SourceWarningEventSerializer : KSerializer<SourceEvent.Warning> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Warning") {
            // The order of these element calls defines the indexes 0 and 1 that the decode loop
            // matches and serialize writes.
            element("code", SourceWarningCodeSerializer.descriptor)
            element<String>("message")
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Warning {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var code: SourceWarningCode? = null
        var message: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        // A format that decodes sequentially supplies both elements in this order without index
        // lookups, so seen becomes 3 directly.
        if (compositeDecoder.decodeSequentially()) {
            code = compositeDecoder.decodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, null)
            message = compositeDecoder.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            loop@ while (true) {
                when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The code already read is passed as the previous value, so a repeated
                        // code element reaches the decoder with the earlier value.
                        code = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            i,
                            SourceWarningCodeSerializer,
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
        // Code sets bit 1 and message sets bit 2. A message with no code gives seen 2, and 2 and 3
        // gives 2, not 3, so the exception names code as missing.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.Warning(code = requireNotNull(code), message = requireNotNull(message))
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Warning) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, value.code)
        compositeEncoder.encodeStringElement(descriptor, 1, value.message)
        compositeEncoder.endStructure(descriptor)
    }
}
