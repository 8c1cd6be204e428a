/*
 * Converts PlayerEvent.VideoPlaybackQualityChanged to and from a two-element structure, with
 * sourceQuality at index 0 and targetQuality at index 1, each a nullable VideoQuality. Both
 * elements are mandatory. deserialize reads them in fixed order or by index, sets one mask bit per
 * element, and raises a missing-field error unless both bits are set, since a null quality is
 * still a valid value. VideoQuality goes through a ContextualSerializer, so the serializers module
 * in use must register one. serialize always emits both elements, from oldVideoQuality and
 * newVideoQuality.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.VideoPlaybackQualityChanged> {
    /**
     * Marking both elements as non-optional lets throwMissingFieldException report their names
     * when they are absent; the element count 2 has to match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged",
        null,
        2
    ) {
        init {
            addElement("sourceQuality", false)
            addElement("targetQuality", false)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoPlaybackQualityChanged {
        val d: CompositeDecoder = decoder.beginStructure(descriptor)

        // A mask that dictates which fields are already set
        var bitMask = 0
        // Because a decoded quality may itself be null, only the mask says whether an element was
        // seen, never a null check on these variables.
        var sourceQuality: VideoQuality? = null
        var targetQuality: VideoQuality? = null
        if (d.decodeSequentially()) {
            // With no fallback serializer, ContextualSerializer resolves VideoQuality from the
            // decoder's serializers module when decoding and fails if none is registered there.
            sourceQuality = d.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray())
            )
            targetQuality = d.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(VideoQuality::class, null, emptyArray())
            )
            bitMask = 0b11
        } else {
            // Consume properties from the stream
            // As long as we haven't explicitly received a decode done token
            // consume the properties
            var decoding = true
            while (decoding) {
                // Consume the index of the incoming property.
                // If it's not a special one, we can assume the order of fields and passed
                // parameters dictate what their types need to be for decoding
                when (val index = d.decodeElementIndex(descriptor)) {
                    0 -> {
                        sourceQuality = d.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            sourceQuality
                        )
                        // Bit 0 marks sourceQuality as seen, even when the decoded value is null.
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        targetQuality = d.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            targetQuality
                        )
                        bitMask = bitMask or (1 shl 1)
                    }
                    DECODE_DONE -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        d.endStructure(descriptor)
        // Example: a stream carrying only sourceQuality ends with mask 0b01, so bit 1 is missing
        // and targetQuality is reported as the absent field.
        if (bitMask != 0b11) throwMissingFieldException(bitMask, 0b11, descriptor)
        // Positional arguments go source then target, the same order in which serialize writes
        // oldVideoQuality and newVideoQuality.
        return PlayerEvent.VideoPlaybackQualityChanged(
            sourceQuality,
            targetQuality,
        )
    }

    /**
     * Both elements are written even when null, since deserialize treats either one being absent
     * as an error.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoPlaybackQualityChanged) {
        val d: CompositeEncoder = encoder.beginStructure(descriptor)
        d.encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value.oldVideoQuality
        )
        d.encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(VideoQuality::class, null, emptyArray()),
            value.newVideoQuality
        )
        d.endStructure(descriptor)
    }
}
