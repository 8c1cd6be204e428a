/*
 * Serializes the video size change event as a structure of width and height as ints and aspect
 * ratio as a float, at indices 0 to 2. Decoding reads either in fixed order or through an index
 * loop, setting bits 1, 2 and 4 of a mask as each element arrives, and rejects input unless all
 * three are set. Encoding writes the three values in index order from the event's properties.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoSizeChangedSerializer : KSerializer<PlayerEvent.VideoSizeChanged> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoSizeChanged", null, 3)
            .apply {
                addElement("width", false)
                addElement("height", false)
                addElement("aspectRatio", false)
            }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoSizeChanged {
        // The zero defaults exist only to give the locals a value; they never reach the event,
        // because a missing element makes the mask check throw.
        var width = 0
        var height = 0
        var aspectRatio = 0f
        var seen = 0
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        if (input.decodeSequentially()) {
            width = input.decodeIntElement(desc, 0)
            seen = seen or 1
            height = input.decodeIntElement(desc, 1)
            seen = seen or 2
            aspectRatio = input.decodeFloatElement(desc, 2)
            seen = seen or 4
        } else {
            // A repeated index overwrites the earlier value, and any index past 2 throws
            // UnknownFieldException.
            loop@ while (true) {
                val index = input.decodeElementIndex(desc)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        width = input.decodeIntElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        height = input.decodeIntElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        aspectRatio = input.decodeFloatElement(desc, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // all three fields are required
        if (seen and 7 != 7) {
            // For input with only width and aspectRatio, seen is 1 or 4 = 5, and 5 and 7 is 5, not
            // 7, so the exception reports the missing height.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return PlayerEvent.VideoSizeChanged(width, height, aspectRatio)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoSizeChanged) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeIntElement(desc, 0, value.width)
        output.encodeIntElement(desc, 1, value.height)
        // The element order and types written here must stay in step with the descriptor and the
        // decode calls, or decoding would read the wrong element as aspectRatio.
        output.encodeFloatElement(desc, 2, value.aspectRatio)
        output.endStructure(desc)
    }
}
