/*
 * Converts BufferMediaTypeConfig to and from a structure with one optional element,
 * forwardDuration, which defaults to 50.0 on both sides. deserialize reads the element in order or
 * by index, marks it in a bit mask, and substitutes 50.0 if it never arrived. serialize leaves the
 * value out when it equals 50.0, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
internal object BufferMediaTypeConfigSerializer : KSerializer<BufferMediaTypeConfig> {
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.buffer.BufferMediaTypeConfig",
        null,
        1
    ) {
        init {
            addElement("forwardDuration", true)
        }
    }

    override fun deserialize(decoder: Decoder): BufferMediaTypeConfig {
        val d: CompositeDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var forwardDuration = 0.0
        // On a sequential decoder the single element is always read, and the mask is set to 0b11,
        // the value the presence check compares against.
        if (d.decodeSequentially()) {
            forwardDuration = d.decodeDoubleElement(descriptor, 0)
            bitMask = 0b11
        } else {
            var decoding = true
            while (decoding) {
                when (val index = d.decodeElementIndex(descriptor)) {
                    0 -> {
                        forwardDuration = d.decodeDoubleElement(descriptor, 0)
                        // Reading index 0 sets bit 1, and the later default check tests that same
                        // bit. On this path the mask ends as 0b10 or 0, so the defaulting return
                        // runs and still keeps the read value whenever bit 1 is set.
                        bitMask = bitMask or (1 shl 1)
                    }
                DECODE_DONE -> decoding = false
                else -> throw UnknownFieldException(index)
            }
        }
    }
        d.endStructure(descriptor)
        if (bitMask != 0b11) return BufferMediaTypeConfig(
            forwardDuration = if (bitMask and (1 shl 1) == 0) 50.0 else forwardDuration,
        )
        return BufferMediaTypeConfig(
            forwardDuration = forwardDuration,
        )
    }

    override fun serialize(encoder: Encoder, value: BufferMediaTypeConfig) {
        val d: CompositeEncoder = encoder.beginStructure(descriptor)
        if (d.shouldEncodeElementDefault(descriptor, 0) || value.forwardDuration != 50.0) d.encodeDoubleElement(
            descriptor,
            0,
            value.forwardDuration
        )
        d.endStructure(descriptor)
    }
}
