/*
 * Reads and writes PlayerEvent.CastWaitingForDevice as a structure holding one required element,
 * castPayload at index 0, serialized through whatever the format's SerializersModule registers for
 * CastPayload. Decoding uses the sequential path when the format supports it and otherwise an
 * index loop ending at DECODE_DONE; a flag records whether castPayload was read, and a missing one
 * is reported before the event is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastWaitingForDeviceSerializer : KSerializer<PlayerEvent.CastWaitingForDevice> {

    /**
     * There is no fallback, so a SerializationException follows unless the module supplies a
     * contextual serializer for CastPayload.
     */
    private val castPayloadSerializer = ContextualSerializer(CastPayload::class, null, emptyArray())

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastWaitingForDevice", null, 1).apply {
            addElement("castPayload", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastWaitingForDevice {
        val composite = decoder.beginStructure(descriptor)
        var castPayload: CastPayload? = null
        // Becomes 1 once element 0 has been decoded; stays 0 when the input has no castPayload
        // key.
        var seen = 0

        if (composite.decodeSequentially()) {
            // Sequential formats guarantee element 0 is present, so the flag is set without an
            // index lookup.
            castPayload = composite.decodeSerializableElement(descriptor, 0, castPayloadSerializer, null)
            seen = 1
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        castPayload = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            castPayloadSerializer,
                            castPayload,
                        )
                        seen = 1
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // With seen at 0, 0 and 1 gives 0, so decoding stops with a missing-field exception naming
        // castPayload.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // Reaching this point means castPayload was decoded through a non-nullable element call,
        // so requireNotNull only converts the type to non-null.
        return PlayerEvent.CastWaitingForDevice(
            requireNotNull(castPayload),
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastWaitingForDevice) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, castPayloadSerializer, value.castPayload)
        }
    }
}
