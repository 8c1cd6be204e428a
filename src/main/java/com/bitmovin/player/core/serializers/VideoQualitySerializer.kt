/*
 * Serializes a video quality as a seven-element structure in constructor order: id, label,
 * bitrate, codec, frameRate, width and height, where label and codec are nullable strings.
 * Deserialize collects each element into a nullable local and sets one bit per index in a mask,
 * rejects the input unless all seven bits are set, then builds the VideoQuality; serialize writes
 * the same indices with matching primitive or nullable encoders. The file-level suppression allows
 * calling the library-internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoQualitySerializer : KSerializer<VideoQuality> {
    /**
     * Element indices here must match the indices used in deserialize and serialize and the bit
     * positions 0x01 through 0x40 in the mask.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.media.video.quality.VideoQuality") {
        element<String>("id")
        element<String?>("label")
        element<Int>("bitrate")
        element<String?>("codec")
        element<Float>("frameRate")
        element<Int>("width")
        element<Int>("height")
    }

    @Suppress("CyclomaticComplexMethod")
    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): VideoQuality = decoder.decodeStructure(descriptor) {
        var id: String? = null
        var label: String? = null
        var bitrate: Int? = null
        var codec: String? = null
        var frameRate: Float? = null
        var width: Int? = null
        var height: Int? = null
        // Bit mask of the elements that have been decoded
        var seenFields = 0

        // Sequential decoders supply all seven elements in order, so each is read once and the
        // mask is set straight to 0x7f, all seven bits.
        if (decodeSequentially()) {
            id = decodeStringElement(descriptor, 0)
            label = decodeNullableSerializableElement(descriptor, 1, String.serializer())
            bitrate = decodeIntElement(descriptor, 2)
            codec = decodeNullableSerializableElement(descriptor, 3, String.serializer())
            frameRate = decodeFloatElement(descriptor, 4)
            width = decodeIntElement(descriptor, 5)
            height = decodeIntElement(descriptor, 6)
            seenFields = 0x7f
        } else {
            var shouldLoop = true
            while (shouldLoop) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldLoop = false
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        seenFields = seenFields or 0x01
                    }
                    1 -> {
                        // Label and codec go through String.serializer() wrapped as nullable, so
                        // an explicit null is accepted and still counts as present; the current
                        // value is passed as the previous one.
                        label = decodeNullableSerializableElement(descriptor, 1, String.serializer(), label)
                        seenFields = seenFields or 0x02
                    }
                    2 -> {
                        bitrate = decodeIntElement(descriptor, 2)
                        seenFields = seenFields or 0x04
                    }
                    3 -> {
                        codec = decodeNullableSerializableElement(descriptor, 3, String.serializer(), codec)
                        seenFields = seenFields or 0x08
                    }
                    4 -> {
                        frameRate = decodeFloatElement(descriptor, 4)
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        width = decodeIntElement(descriptor, 5)
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        height = decodeIntElement(descriptor, 6)
                        seenFields = seenFields or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Every element is required, including the nullable ones
        if ((seenFields and 0x7f) != 0x7f) {
            // For example, input lacking codec and height gives 0x7f minus 0x08 and 0x40, which is
            // 0x37; that differs from 0x7f, so the error lists codec and height as missing.
            throwMissingFieldException(seenFields, 0x7f, descriptor)
        }

        // Reaching here means every non-null local was assigned, so checkNotNull only narrows the
        // types, while label and codec may still be null.
        VideoQuality(
            checkNotNull(id),
            label,
            checkNotNull(bitrate),
            codec,
            checkNotNull(frameRate),
            checkNotNull(width),
            checkNotNull(height),
        )
    }

    override fun serialize(encoder: Encoder, value: VideoQuality) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            // A null label or codec is passed to the encoder as a null value for that element
            // rather than being skipped here.
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
            encodeIntElement(descriptor, 2, value.bitrate)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.codec)
            encodeFloatElement(descriptor, 4, value.frameRate)
            encodeIntElement(descriptor, 5, value.width)
            encodeIntElement(descriptor, 6, value.height)
        }
    }
}
