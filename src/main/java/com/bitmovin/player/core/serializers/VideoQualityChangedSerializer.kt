/*
 * Serializer for the video quality change event, written as a structure with two VideoQuality
 * elements. Both elements are handled through a contextual serializer, so the encoding of
 * VideoQuality itself comes from the module the format is set up with. Decoding tracks each
 * element in its own bit of a mask. It fails if either one is absent, and only then builds the
 * event. Wire keys are sourceQuality and targetQuality, which map by index to the old and new
 * qualities.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VideoQualityChangedSerializer : KSerializer<SourceEvent.VideoQualityChanged>
{
    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityChanged {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Both start as null and stay so until their element is read. Null here only means the
        // element has not been read yet.
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null
        // Bit 1 stands for the old quality at index 0, and bit 2 for the new quality at index 1.
        var seenFields = 0
        // Sequential mode guarantees both elements in descriptor order, so both are read without
        // index lookups and the mask is set to 3 at once.
        if (compositeDecoder.decodeSequentially()) {
            oldVideoQuality =
                compositeDecoder.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = ContextualSerializer(VideoQuality::class),
                    previousValue = null
                )
            newVideoQuality =
                compositeDecoder.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = ContextualSerializer(VideoQuality::class),
                    previousValue = null
                )
            // 3 is both bits set, so both qualities count as present.
            seenFields = 3
        } else {
            // Keys may arrive in any order. A repeated key is decoded again, and the earlier value
            // is passed as previousValue.
            loop@ while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> {
                        oldVideoQuality =
                            compositeDecoder.decodeSerializableElement(
                                descriptor = descriptor,
                                index = index,
                                deserializer = ContextualSerializer(VideoQuality::class),
                                previousValue = oldVideoQuality
                            )
                        // OR keeps any bit already set, so reading the old quality never clears
                        // the mark for the new one.
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        newVideoQuality =
                            compositeDecoder.decodeSerializableElement(
                                descriptor = descriptor,
                                index = index,
                                deserializer = ContextualSerializer(VideoQuality::class),
                                previousValue = newVideoQuality
                            )
                        // After both cases have run, the mask is 1 or 2, which equals 3.
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: a payload with only sourceQuality leaves the mask at 1. Since 1 and 3 is 1, not
        // 3, decoding fails with a missing-field exception.
        if (3 != (seenFields and 3)) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        // Once the mask check passes, both elements have been decoded as non-null VideoQuality
        // values, so the !! assertions hold.
        return SourceEvent.VideoQualityChanged(
            oldVideoQuality = oldVideoQuality!!,
            newVideoQuality = newVideoQuality!!
        )
    }

    /**
     * The serial names differ from the property names. Index 0, sourceQuality, holds
     * oldVideoQuality, and index 1, targetQuality, holds newVideoQuality.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged") {
        element("sourceQuality", ContextualSerializer(VideoQuality::class).descriptor)
        element("targetQuality", ContextualSerializer(VideoQuality::class).descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // The old quality is written first and the new one second. This must match the element
            // order in the descriptor above and the indexes that deserialize reads.
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = ContextualSerializer(VideoQuality::class),
                value = value.oldVideoQuality
            )
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = ContextualSerializer(VideoQuality::class),
                value = value.newVideoQuality
            )
        }
    }
}
