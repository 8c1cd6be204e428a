/*
 * Converts a TimeChanged player event to and from a structure whose single required element, time,
 * is a Double. deserialize reads time in sequential or indexed mode and flags it in bitField.
 * After the structure ends, it throws if time never arrived. serialize always writes time.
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes a [PlayerEvent.TimeChanged] event into a json.
 */
@OptIn(InternalSerializationApi::class)
@Serializer(forClass = PlayerEvent.TimeChanged::class)
internal object TimeChangedSerializer: KSerializer<PlayerEvent.TimeChanged> {
    /**
     * time is declared non-optional, which lets throwMissingFieldException report it by name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeChanged", null, 1).apply {
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeChanged {
        var bitField = 0
        // 0.0 is only an initial value for the local variable; it is never returned, because a
        // missing time throws first.
        var time = 0.0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                time = decodeDoubleElement(descriptor, 0)
                bitField = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            time = decodeDoubleElement(descriptor, 0)
                            // A repeated time key overwrites the earlier value, so the last one
                            // wins.
                            bitField = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // "time" is required
        if (bitField and 1 != 1) {
            // For example, decoding {} leaves bitField at 0; 0 and 1 is 0, not 1, so a
            // MissingFieldException for time is thrown instead of returning an event with time
            // 0.0.
            throwMissingFieldException(bitField, 1, descriptor)
        }

        return PlayerEvent.TimeChanged(time)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeChanged) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }
}
