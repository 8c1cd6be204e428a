/*
 * Converts SourceEvent.VideoQualityRemoved to and from a structure holding one required element,
 * the removed VideoQuality, at index 0. The quality goes through a contextual serializer with no
 * fallback, so the format's serializers module must register one for VideoQuality. deserialize
 * reads the element sequentially or through the index loop and marks it in a one-bit mask. It then
 * closes the structure and fails when the bit is unset. serialize writes just that element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoQualityRemovedSerializer : KSerializer<SourceEvent.VideoQualityRemoved> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved", null, 1).apply {
            addElement("videoQuality", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityRemoved {
        val composite = decoder.beginStructure(descriptor)
        var videoQuality: VideoQuality? = null
        // bit mask of the elements that were read
        var seen = 0

        if (composite.decodeSequentially()) { // sequential decoding protocol
            videoQuality = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, arrayOf()),
                null
            )
            // Sequential decoding guarantees the single element, so its bit is set directly.
            seen = 1
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        videoQuality = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(VideoQuality::class, null, arrayOf()),
                            videoQuality
                        )
                        // With only one element, plain assignment is enough; a repeated index sets
                        // the same bit again.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // the element is required
        if (1 != (seen and 1)) {
            // Example: an empty structure leaves seen at 0, and 0 and 1 is 0, so videoQuality is
            // reported missing.
            throwMissingFieldException(seen, 1, descriptor)
        }

        // This is reached only after the bit check, and the decoded value is non-null, so the
        // assertion holds.
        return SourceEvent.VideoQualityRemoved(videoQuality!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityRemoved) =
        encoder.encodeStructure(descriptor) {
            // Written at index 0, the only index the descriptor declares.
            encodeSerializableElement(
                descriptor, index = 0, ContextualSerializer(VideoQuality::class, null, arrayOf()),
                value.videoQuality
            )
        }
}
