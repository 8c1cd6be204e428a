/*
 * Converts LowLatencyConfig to and from a three-element structure where every element is optional
 * and has a default. The defaults are 3.0 for targetLatency, a synchronization config with
 * playbackRate 1.2f for catchupConfig and one with 0.95f for fallbackConfig. serialize leaves out
 * values equal to those defaults unless the format asks for them. deserialize restores the same
 * defaults for elements it did not see, so a default-valued config round-trips with fewer keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object LowLatencyConfigSerializer : KSerializer<LowLatencyConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.live.LowLatencyConfig",
        null,
        3
    ).apply {
        // The true flag marks each element optional, so a format accepts input where it is absent.
        addElement("targetLatency", true)
        addElement("catchupConfig", true)
        addElement("fallbackConfig", true)
    }
    
    override fun deserialize(decoder: Decoder): LowLatencyConfig {
            var targetLatency: Double = 3.0
        var catchupConfig: LowLatencySynchronizationConfig? = null
        var fallbackConfig: LowLatencySynchronizationConfig? = null
        var bitMask = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            targetLatency = input.decodeDoubleElement(descriptor, 0)
            // ContextualSerializer with a null fallback looks up the serializer for
            // LowLatencySynchronizationConfig in the format's serializers module. Without a
            // contextual registration there, these two elements cannot be encoded or decoded.
            catchupConfig = input.decodeSerializableElement(
                descriptor, 1, ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()), null
            )
            fallbackConfig = input.decodeSerializableElement(
                descriptor, 2, ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()), null
            )
            // 7 sets bits 0 to 2, because the sequential path reads all three elements and none
            // takes its default.
            bitMask = 7
        } else {
            var index = 0
            var decoding = true
            while (decoding) {
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> { decoding = false }
                    0 -> {
                        targetLatency = input.decodeDoubleElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        catchupConfig = input.decodeSerializableElement(
                            descriptor, 1, ContextualSerializer(
                                LowLatencySynchronizationConfig::class, null, emptyArray()), catchupConfig
                        )
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        fallbackConfig = input.decodeSerializableElement(
                            descriptor, 2, ContextualSerializer(
                                LowLatencySynchronizationConfig::class, null, emptyArray()), fallbackConfig
                        )
                        bitMask = bitMask or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Fields that were not read take their default values.
        return LowLatencyConfig((bitMask and 1 == 0).takeIf { it }?.let{ 3.0 } ?: targetLatency, (bitMask and 2 == 0).takeIf{
                it }?.let{ LowLatencySynchronizationConfig(playbackRate = 1.2f) } ?: catchupConfig!!, (bitMask and 4 == 0).takeIf{ it }?.let{ LowLatencySynchronizationConfig(playbackRate = 0.95f) } ?: fallbackConfig!!)
    }
    
    override fun serialize(encoder: Encoder, value: LowLatencyConfig) {
            val desc = descriptor
        val output = encoder.beginStructure(desc)
        // An element is written only when the format's shouldEncodeElementDefault asks for
        // defaults or the value differs from the default. A latency of exactly 3.0 is therefore
        // left out.
        if (output.shouldEncodeElementDefault(desc, 0) || value.targetLatency.compareTo(3.0) != 0) {
            output.encodeDoubleElement(desc, 0, value.targetLatency)
        }
        // Builds a fresh default config and relies on LowLatencySynchronizationConfig's equals. A
        // catchupConfig equal to it is omitted here and restored on decode by the matching default
        // in deserialize.
        if (output.shouldEncodeElementDefault(desc, 1) || value.catchupConfig != LowLatencySynchronizationConfig(playbackRate = 1.2f)) {
            output.encodeSerializableElement(desc, 1, ContextualSerializer(
                LowLatencySynchronizationConfig::class, null, emptyArray()), value.catchupConfig)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.fallbackConfig != LowLatencySynchronizationConfig(playbackRate = 0.95f)) {
            output.encodeSerializableElement(desc, 2, ContextualSerializer(
                LowLatencySynchronizationConfig::class, null, emptyArray()), value.fallbackConfig)
        }
        output.endStructure(desc)
    }
}
