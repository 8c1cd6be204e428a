/*
 * Reads and writes SourceEvent.AudioQualityAdded as a structure with one required element,
 * audioQuality at index 0, whose serializer comes from the format's SerializersModule. Decoding
 * either reads that element directly when the format decodes sequentially or loops over element
 * indices until DECODE_DONE, then checks that the element appeared before building the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualityAddedSerializer : KSerializer<SourceEvent.AudioQualityAdded> {

    /**
     * With a null fallback, both directions fail with a SerializationException unless the module
     * registers a contextual serializer for AudioQuality.
     */
    private val audioQualitySerializer = ContextualSerializer(AudioQuality::class, null, emptyArray())

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityAdded", null, 1).apply {
            addElement("audioQuality", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityAdded {
        val composite = decoder.beginStructure(descriptor)
        var audioQuality: AudioQuality? = null
        // Single-bit flag for element 0; 1 means it was read.
        var seen = 0

        if (composite.decodeSequentially()) {
            // The sequential path has no earlier value to merge into, so null is passed as
            // previousValue.
            audioQuality = composite.decodeSerializableElement(descriptor, 0, audioQualitySerializer, null)
            seen = 1
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        audioQuality = composite.decodeSerializableElement(
                            descriptor,
                            index,
                            audioQualitySerializer,
                            audioQuality,
                        )
                        seen = 1
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // Input without an audioQuality key leaves seen at 0, and 0 and 1 is 0, so the
        // missing-field exception names audioQuality.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // Once bit 0 is set, audioQuality came from a non-nullable decode, so requireNotNull only
        // narrows the type here.
        return SourceEvent.AudioQualityAdded(
            requireNotNull(audioQuality),
        )
    }

    /**
     * The element is always written, since it has no default that could be omitted.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, audioQualitySerializer, value.audioQuality)
        }
    }
}
