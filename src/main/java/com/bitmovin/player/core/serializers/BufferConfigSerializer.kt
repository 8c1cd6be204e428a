/*
 * Converts BufferConfig to and from a three-element structure: a contextual BufferMediaTypeConfig
 * plus two Double thresholds. Every element is optional, so serialize omits values equal to their
 * defaults unless the format asks for defaults, and deserialize starts from those same defaults
 * and overwrites only the elements it reads. The default constants appear in both methods and must
 * stay equal, or an omitted value would decode to something other than what was written. No
 * presence mask is needed because nothing is required.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ContextualSerializer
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

internal object BufferConfigSerializer : KSerializer<BufferConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.buffer.BufferConfig", null, 3).apply {
            // The true flag marks each element optional, so absent elements are not an error when
            // decoding.
            addElement("audioAndVideo", true)
            addElement("startupThreshold", true)
            addElement("restartThreshold", true)
        }

    override fun serialize(encoder: Encoder, value: BufferConfig) {
        encoder.encodeStructure(descriptor) {
            // Omission relies on equality with a freshly built BufferMediaTypeConfig; a value
            // equal to the default is skipped unless the format encodes defaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.audioAndVideo != BufferMediaTypeConfig()
            ) {
                // ContextualSerializer resolves the actual serializer for BufferMediaTypeConfig
                // from the format's serializers module at runtime, with no fallback given.
                encodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                    value.audioAndVideo
                )
            }
            // Example: a startupThreshold of 2.5 is left out, while 3.0 is written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.startupThreshold != 2.5) {
                encodeDoubleElement(descriptor, 1, value.startupThreshold)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.restartThreshold != 5.0) {
                encodeDoubleElement(descriptor, 2, value.restartThreshold)
            }
        }
    }

    override fun deserialize(decoder: Decoder): BufferConfig = decoder.decodeStructure(descriptor) {
        var audioAndVideo: BufferMediaTypeConfig? = null
        // These starting values match the constants serialize compares against, so an omitted
        // threshold reads back as 2.5 or 5.0.
        var startupThreshold: Double = 2.5
        var restartThreshold: Double = 5.0

        // Sequential formats deliver every element in declaration order
        if (decodeSequentially()) {
            audioAndVideo = decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                null
            )
            startupThreshold = decodeDoubleElement(descriptor, 1)
            restartThreshold = decodeDoubleElement(descriptor, 2)
        } else {
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> audioAndVideo = decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                        audioAndVideo
                    )
                    1 -> startupThreshold = decodeDoubleElement(descriptor, 1)
                    2 -> restartThreshold = decodeDoubleElement(descriptor, 2)
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        // An absent audioAndVideo element is replaced by a new default instance rather than passed
        // on as null.
        BufferConfig(audioAndVideo ?: BufferMediaTypeConfig(), startupThreshold, restartThreshold)
    }
}
