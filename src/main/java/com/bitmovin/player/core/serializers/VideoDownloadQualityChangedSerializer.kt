/*
 * Converts the VideoDownloadQualityChanged event to and from a two-element structure whose serial
 * names, sourceQuality and targetQuality, map to the properties oldVideoQuality and
 * newVideoQuality. Both values may be null, yet both elements are declared required. Serialize
 * writes each element even when its value is null, and deserialize accepts a null value but
 * demands that both keys be present. It tracks them in a two-bit mask and throws before building
 * the event if either is absent. VideoQuality itself is handled by a contextual serializer from
 * the format's serializers module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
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
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoDownloadQualityChangedSerializer : KSerializer<SourceEvent.VideoDownloadQualityChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged",
        null,
        2
    ).apply {
        // Required here means the key must appear; a null value still counts as present.
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoDownloadQualityChanged) {
        val uiEvent = value
        encoder.encodeStructure(descriptor) {
            // The nullable variant writes an explicit null instead of skipping the element, which
            // keeps the key present so the presence check in deserialize passes for null
            // qualities.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                uiEvent.oldVideoQuality
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                uiEvent.newVideoQuality
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoDownloadQualityChanged {
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null
        // Bit value 1 records sourceQuality and 2 records targetQuality, so 3 means both keys were
        // seen.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Sequential formats deliver every element in declaration order
            if (decodeSequentially()) {
                oldVideoQuality = decodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(VideoQuality::class, null, emptyArray()),
                    null
                )
                newVideoQuality = decodeNullableSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(VideoQuality::class, null, emptyArray()),
                    null
                )
                // The sequential path reads both elements, nulls included, so the mask is set to
                // 3.
                seen = 3
            } else {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            oldVideoQuality = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                                oldVideoQuality
                            )
                            // The bit is set even when the decoded value is null, since only the
                            // key's presence is tracked.
                            seen = seen or 1
                        }
                        1 -> {
                            newVideoQuality = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                                newVideoQuality
                            )
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }

        // Example: input with sourceQuality: null alone gives seen 1 and throws for targetQuality,
        // whereas both keys set to null give seen 3 and pass.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // No assertions are needed because the event accepts null for either quality.
        return SourceEvent.VideoDownloadQualityChanged(oldVideoQuality, newVideoQuality)
    }
}
