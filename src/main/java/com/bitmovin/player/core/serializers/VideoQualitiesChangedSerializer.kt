/*
 * Converts a VideoQualitiesChanged event to and from a structure with two lists of VideoQuality,
 * the old list at index 0 and the new list at index 1. Each list item goes through
 * ContextualSerializer, so the VideoQuality serializer is looked up in the format's serializers
 * module at run time. Encoding writes the old list before the new one. Decoding accepts them
 * sequentially or in any order, records each in a two-bit mask, and builds the event only when
 * both were present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [VideoQualitiesChanged]; the qualities are resolved contextually.
 */
object VideoQualitiesChangedSerializer : KSerializer<VideoQualitiesChanged> {

    /**
     * Both elements share one list type; their order here fixes which index means old and which
     * means new.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged") {
            element("oldVideoQualities", ListSerializer(ContextualSerializer(VideoQuality::class)).descriptor)
            element("newVideoQualities", ListSerializer(ContextualSerializer(VideoQuality::class)).descriptor)
        }

    override fun serialize(encoder: Encoder, value: VideoQualitiesChanged) {
        encoder.encodeStructure(descriptor) {
            // The same serializer expression is used for both elements and must match the
            // descriptor, or the encoded and expected shapes would differ.
            encodeSerializableElement(
                descriptor,
                0,
                ListSerializer(ContextualSerializer(VideoQuality::class)),
                value.oldVideoQualities,
            )
            encodeSerializableElement(
                descriptor,
                1,
                ListSerializer(ContextualSerializer(VideoQuality::class)),
                value.newVideoQualities,
            )
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): VideoQualitiesChanged {
        // Both lists start as null and are used only after the mask check, which is what makes the
        // later non-null assertions hold.
        var oldVideoQualities: List<VideoQuality>? = null
        var newVideoQualities: List<VideoQuality>? = null
        // One bit per element that has been decoded
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            // In sequential mode the old list is read first and the new list second, matching the
            // encoding order, and the mask is set to 3 in one step.
            if (decodeSequentially()) {
                oldVideoQualities = decodeSerializableElement(
                    descriptor,
                    0,
                    ListSerializer(ContextualSerializer(VideoQuality::class)),
                )

                newVideoQualities = decodeSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(ContextualSerializer(VideoQuality::class)),
                )
                seenElements = 3
            } else {
                loop@ while (true) {
                    // Index 0 sets bit 1 and index 1 sets bit 2, so the lists may arrive in either
                    // order; any other index throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break@loop

                        0 -> {
                            // The list decoded so far is passed back in, which lets a format that
                            // supports merging join a repeated element onto it.
                            oldVideoQualities = decodeSerializableElement(
                                descriptor,
                                0,
                                ListSerializer(ContextualSerializer(VideoQuality::class)),
                                oldVideoQualities,
                            )
                            seenElements = seenElements or 1
                        }

                        1 -> {
                            newVideoQualities = decodeSerializableElement(
                                descriptor,
                                1,
                                ListSerializer(ContextualSerializer(VideoQuality::class)),
                                newVideoQualities,
                            )
                            seenElements = seenElements or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // For example, input holding only newVideoQualities gives a mask of 2; 2 and 3 is 2, not
        // 3, so decoding fails and names oldVideoQualities.
        if ((seenElements and 3) != 3) {
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        // An empty list is still a valid value for either field; only a missing element causes a
        // failure.
        return VideoQualitiesChanged(
            oldVideoQualities = oldVideoQualities!!,
            newVideoQualities = newVideoQualities!!,
        )
    }
}
