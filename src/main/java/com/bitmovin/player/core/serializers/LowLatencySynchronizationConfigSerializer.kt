/*
 * Converts LowLatencySynchronizationConfig to and from a structure of two double thresholds and a
 * float playback rate, handling each element by descriptor index. The thresholds are optional with
 * defaults of 1.0 and 4.0. Serialize skips a threshold that equals its default, and deserialize
 * fills in the default when a threshold is absent, so both methods must keep the same constants.
 * Only the playback rate is required.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object LowLatencySynchronizationConfigSerializer : KSerializer<LowLatencySynchronizationConfig> {
    override fun deserialize(decoder: Decoder): LowLatencySynchronizationConfig {
        // These zeros are never returned for absent thresholds, because the defaults are
        // substituted at the return.
        var playbackRateThreshold = 0.0
        var seekThreshold = 0.0
        var playbackRate = 0.0f
        // Bits 1, 2 and 4 mark playbackRateThreshold, seekThreshold and playbackRate as read.
        var seenElements = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                playbackRateThreshold = decodeDoubleElement(descriptor, 0)
                seekThreshold = decodeDoubleElement(descriptor, 1)
                playbackRate = decodeFloatElement(descriptor, 2)
                seenElements = 7
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            playbackRateThreshold = decodeDoubleElement(descriptor, 0)
                            seenElements = seenElements or 1
                        }
                        1 -> {
                            seekThreshold = decodeDoubleElement(descriptor, 1)
                            seenElements = seenElements or 2
                        }
                        2 -> {
                            playbackRate = decodeFloatElement(descriptor, 2)
                            seenElements = seenElements or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Only bit 4 is required. For example, input holding just playbackRate 1.2 gives
        // seenElements 4, passes this check, and yields thresholds 1.0 and 4.0 with rate 1.2.
        if ((seenElements and 4) != 4) {
            throwMissingFieldException(seenElements, 4, descriptor)
        }
        // Absent optional elements fall back to their default values
        return LowLatencySynchronizationConfig(
            if ((seenElements and 1) == 0) 1.0 else playbackRateThreshold,
            if ((seenElements and 2) == 0) 4.0 else seekThreshold,
            playbackRate,
        )
    }

    override fun serialize(encoder: Encoder, value: LowLatencySynchronizationConfig) {
        encoder.encodeStructure(descriptor) {
            // A threshold of exactly 1.0 is omitted unless the format requests defaults; the
            // decoder restores it to 1.0 in either case.
            if (shouldEncodeElementDefault(descriptor, 0) || value.playbackRateThreshold != 1.0) {
                encodeDoubleElement(descriptor, 0, value.playbackRateThreshold)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.seekThreshold != 4.0) {
                encodeDoubleElement(descriptor, 1, value.seekThreshold)
            }
            encodeFloatElement(descriptor, 2, value.playbackRate)
        }
    }

    /**
     * Element order here fixes the indices 0, 1 and 2 that both methods use. Because this is a
     * property initializer of the object, it is set before either method can run.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.live.LowLatencySynchronizationConfig") {
            element<Double>("playbackRateThreshold", isOptional = true)
            element<Double>("seekThreshold", isOptional = true)
            element<Float>("playbackRate")
        }
}
