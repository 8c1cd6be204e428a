/*
 * Converts the audio quality change event to and from a two-element structure. Its elements,
 * sourceQuality and targetQuality, hold the old and new AudioQuality. Each read and write goes
 * through a ContextualSerializer, which looks up the actual AudioQuality serializer in the
 * serializers module of the encoder or decoder in use, so that module needs one registered.
 * deserialize tracks each element with its own flag and accepts an element that holds null. If
 * either element never appears, it fails with MissingFieldException listing every absent element.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object AudioPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.AudioPlaybackQualityChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged",
    ) {
        // Wrapping the contextual descriptor as nullable declares that the value may be null,
        // matching the nullable encode and decode calls below.
        element(
            elementName = "sourceQuality",
            descriptor = ContextualSerializer(AudioQuality::class, null, emptyArray()).nullable.descriptor,
            isOptional = false,
        )
        // Element names differ from the event's properties: sourceQuality carries oldAudioQuality
        // and targetQuality carries newAudioQuality. Renaming either one changes the encoded form.
        element(
            elementName = "targetQuality",
            descriptor = ContextualSerializer(AudioQuality::class, null, emptyArray()).nullable.descriptor,
            isOptional = false,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AudioPlaybackQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // Indices 0 and 1 must match the declaration order above. The nullable call writes a
            // null quality itself and passes only non-null values to the contextual serializer.
            encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.oldAudioQuality)
            encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.newAudioQuality)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AudioPlaybackQualityChanged {
        // Each element gets a value and a flag, because null alone cannot tell an absent element
        // from one decoded as null.
        var sourceQuality: AudioQuality? = null
        var targetQuality: AudioQuality? = null
        var isSourceQualitySet = false
        var isTargetQualitySet = false

        decoder.decodeStructure(descriptor) {
            // Sequential formats deliver every element in declaration order.
            if (decodeSequentially()) {
                sourceQuality = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = ContextualSerializer(AudioQuality::class, null, emptyArray()),
                    previousValue = null,
                )
                targetQuality = decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = ContextualSerializer(AudioQuality::class, null, emptyArray()),
                    previousValue = null,
                )
                // The sequential path has read both elements, so both flags are set together.
                isSourceQualitySet = true
                isTargetQualitySet = true
            } else {
                // Elements may arrive in any order or not at all. The loop runs until DECODE_DONE,
                // and any index other than 0 or 1 throws SerializationException.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // A repeated element is decoded with the earlier quality as
                            // previousValue, and its result replaces the earlier one.
                            sourceQuality = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = ContextualSerializer(AudioQuality::class, null, emptyArray()),
                                previousValue = sourceQuality,
                            )
                            isSourceQualitySet = true
                        }
                        1 -> {
                            targetQuality = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                deserializer = ContextualSerializer(AudioQuality::class, null, emptyArray()),
                                previousValue = targetQuality,
                            )
                            isTargetQualitySet = true
                        }
                        else -> throw SerializationException(
                            "Unexpected index during decoding: $index.",
                        )
                    }
                }
            }
        }

        if (!isSourceQualitySet || !isTargetQualitySet) {
            // The list holds only the names of absent elements. For example, an input with only
            // sourceQuality yields a list with just targetQuality, and an input with neither
            // element names both.
            throw MissingFieldException(
                listOfNotNull(
                    "sourceQuality".takeIf { !isSourceQualitySet },
                    "targetQuality".takeIf { !isTargetQualitySet },
                ),
                descriptor.serialName,
            )
        }

        // Arguments follow element order, with the old quality first and the new quality second.
        return PlayerEvent.AudioPlaybackQualityChanged(sourceQuality, targetQuality)
    }
}
