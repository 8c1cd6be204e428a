/*
 * Converts an AudioQualityChanged source event to and from a two-element structure holding
 * sourceQuality and targetQuality, each encoded by the serializer that the serializers module
 * registers for AudioQuality. deserialize collects both elements in either sequential or indexed
 * mode and records which ones arrived in a bit mask. Only after that does it check that both were
 * present and build the event. serialize always writes both elements, including null values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes an [AudioQualityChanged] event into a json.
 */
@OptIn(InternalSerializationApi::class)
@Serializer(forClass = AudioQualityChanged::class)
internal object AudioQualityChangedSerializer: KSerializer<AudioQualityChanged> {
    /**
     * Both elements are declared required; element 0 maps to oldAudioQuality and element 1 maps to
     * newAudioQuality, even though the names differ.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged", null, 2).apply {
            addElement("sourceQuality", false)
            addElement("targetQuality", false)
        }

    /**
     * No fallback is given, so encoding or decoding fails with a SerializationException when the
     * module has no contextual serializer for AudioQuality.
     */
    private fun qualitySerializer(): KSerializer<AudioQuality> =
        ContextualSerializer(AudioQuality::class, null, arrayOf())

    override fun deserialize(decoder: Decoder): AudioQualityChanged {
        // The state lives outside decodeStructure so that the required-field check runs after the
        // structure has been ended.
        var bitField = 0
        var oldAudioQuality: AudioQuality? = null
        var newAudioQuality: AudioQuality? = null
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                oldAudioQuality = decodeNullableSerializableElement(
                    descriptor,
                    0,
                    qualitySerializer(),
                    null
                )
                newAudioQuality = decodeNullableSerializableElement(
                    descriptor,
                    1,
                    qualitySerializer(),
                    null
                )
                // Sequential mode delivers every element, so both bits are set at once.
                bitField = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            oldAudioQuality = decodeNullableSerializableElement(
                                descriptor,
                                0,
                                qualitySerializer(),
                                oldAudioQuality
                            )
                            // Each element sets its own bit: 1 for element 0 and 2 for element 1.
                            bitField = bitField or 1
                        }
                        1 -> {
                            newAudioQuality = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                qualitySerializer(),
                                newAudioQuality
                            )
                            bitField = bitField or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Both qualities are required
        if (bitField and 3 != 3) {
            // A key that is present with a null value still sets its bit, so only a missing key
            // fails here. For example, input with only sourceQuality leaves bitField at 1; 1 and 3
            // is 1, not 3, so a MissingFieldException names targetQuality.
            throwMissingFieldException(bitField, 3, descriptor)
        }

        return AudioQualityChanged(
            oldAudioQuality = oldAudioQuality,
            newAudioQuality = newAudioQuality,
        )
    }

    override fun serialize(encoder: Encoder, value: AudioQualityChanged) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(
                descriptor,
                0,
                qualitySerializer(),
                value.oldAudioQuality
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                qualitySerializer(),
                value.newAudioQuality
            )
        }
    }
}
