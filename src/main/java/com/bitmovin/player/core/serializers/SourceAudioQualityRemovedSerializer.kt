/*
 * Serializes the audio-quality-removed source event as one required element holding the removed
 * AudioQuality. That value is handled by the contextual serializer that the format's
 * SerializersModule provides for AudioQuality. Decoding tracks with a one-bit mask whether the
 * element was seen and throws if it was not, so the event is never built without a quality.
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
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceAudioQualityRemovedSerializer : KSerializer<SourceEvent.AudioQualityRemoved> {

    /**
     * There is one element and it is required, so an empty structure cannot decode.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved", null, 1).apply {
            addElement("audioQuality", false)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityRemoved) {
        encoder.encodeStructure(descriptor) {
            // The element is written unconditionally. ContextualSerializer resolves AudioQuality
            // from the encoder's module at this point and throws if nothing is registered for it.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioQuality::class, null, emptyArray()),
                value.audioQuality,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityRemoved {
        var audioQuality: AudioQuality? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // A sequential format delivers the single element directly, so the mask is set at
            // once.
            if (decodeSequentially()) {
                audioQuality = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(AudioQuality::class, null, emptyArray()),
                    null,
                )
                seen = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The quality read so far is passed to the decoder as previousValue
                            // for a repeated element. The mask stays 1 either way.
                            audioQuality = decodeSerializableElement(
                                descriptor,
                                index,
                                ContextualSerializer(AudioQuality::class, null, emptyArray()),
                                audioQuality,
                            )
                            seen = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: an empty structure reaches DECODE_DONE with seen at 0, and 0 and 1 is 0, so
        // decoding throws instead of building the event.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The mask check above guarantees audioQuality was assigned before this !!.
        return SourceEvent.AudioQualityRemoved(audioQuality!!)
    }
}
