/*
 * Serializes a source event reporting an audio download quality change as a two-element structure:
 * sourceQuality at index 0 and targetQuality at index 1, each resolved through the format's
 * contextual serializer for AudioQuality. The serial names differ from the Kotlin properties, so
 * oldAudioQuality travels as sourceQuality and newAudioQuality as targetQuality. Both elements are
 * required even though their values may be null. Deserialize therefore tracks the indices it read
 * in a bit mask and rejects input that lacks either one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioDownloadQualityChangedSerializer : KSerializer<SourceEvent.AudioDownloadQualityChanged> {
    override val descriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioDownloadQualityChanged") {
            // No fallback serializer is given, so encoding or decoding needs an AudioQuality
            // serializer registered as contextual in the serializers module.
            element(elementName = "sourceQuality", descriptor = ContextualSerializer(AudioQuality::class).descriptor)
            element(elementName = "targetQuality", descriptor = ContextualSerializer(AudioQuality::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioDownloadQualityChanged {
        var oldAudioQuality: AudioQuality? = null
        var newAudioQuality: AudioQuality? = null
        // bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                oldAudioQuality =
                    decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), null)
                newAudioQuality =
                    decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class), null)
                // A sequential format guarantees that every element is present and in order, so
                // both bits are set at once.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            oldAudioQuality =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    0,
                                    ContextualSerializer(AudioQuality::class),
                                    oldAudioQuality,
                                )
                            // Bit 0 records sourceQuality and bit 1 records targetQuality. A
                            // repeated key just sets the same bit again.
                            seen = seen or 1
                        }

                        1 -> {
                            newAudioQuality =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    1,
                                    ContextualSerializer(AudioQuality::class),
                                    newAudioQuality,
                                )
                            seen = seen or 2
                        }

                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Example: input with only sourceQuality gives seen = 1, and 1 and 3 = 1, which differs
        // from 3, so the missing targetQuality is reported. An explicit null still counts as
        // present.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.AudioDownloadQualityChanged(oldAudioQuality, newAudioQuality)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioDownloadQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // Both elements are passed to the encoder unconditionally, nulls included, which
            // matches deserialize's rule that both must be present.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioQuality::class),
                value.oldAudioQuality,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(AudioQuality::class),
                value.newAudioQuality,
            )
        }
    }
}
