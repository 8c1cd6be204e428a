/*
 * Serializes SourceEvent.VideoQualityAdded as a structure with one required element, videoQuality,
 * and checks on decode that it was present. The quality goes only through a contextual serializer
 * with no fallback, so a VideoQuality serializer must be registered in the SerializersModule or
 * both directions fail. The file-level suppression allows the library-internal descriptor and
 * missing-field helpers.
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
internal object VideoQualityAddedSerializer : KSerializer<SourceEvent.VideoQualityAdded> {
    /**
     * One element at index 0, marked required by the false flag.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualityAdded",
        null,
        1,
    ).apply {
        addElement("videoQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityAdded {
        val composite = decoder.beginStructure(descriptor)
        var videoQuality: VideoQuality? = null
        // Bit 0 is set once "videoQuality" has been read
        var seenMask = 0
        // A sequential format supplies the single element directly, so it is read without an index
        // lookup and marked as seen.
        if (composite.decodeSequentially()) {
            videoQuality = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                null,
            )
            seenMask = 1
        } else {
            while (true) {
                // Any index other than 0 or DECODE_DONE is an unexpected key and aborts decoding.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A repeated key is decoded again with the earlier value passed in, and
                        // the later one wins.
                        videoQuality = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            videoQuality,
                        )
                        seenMask = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: an empty structure leaves mask 0; 0 and 1 is 0, so videoQuality is reported
        // missing.
        if ((seenMask and 1) != 1) {
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        // The mask check guarantees videoQuality was assigned before the !! is applied.
        return SourceEvent.VideoQualityAdded(videoQuality!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                value.videoQuality,
            )
        }
    }
}
