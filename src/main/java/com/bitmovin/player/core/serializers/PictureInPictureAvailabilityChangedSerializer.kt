/*
 * Hand-written kotlinx.serialization serializer for the picture-in-picture availability event, a
 * structure with one required boolean element at index 0. The file-level suppression lets the code
 * call the library's internal throwMissingFieldException. Decoding fills a nullable local and a
 * bit mask, checks the mask, then builds the event; encoding writes the single element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

internal object PictureInPictureAvailabilityChangedSerializer : KSerializer<PlayerEvent.PictureInPictureAvailabilityChanged> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PictureInPictureAvailabilityChanged") {
        element<Boolean>("isPictureInPictureAvailable")
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureAvailabilityChanged = decoder.decodeStructure(descriptor) {
        var isPictureInPictureAvailable: Boolean? = null
        // Bit mask of the elements that have been decoded
        var seenFields = 0

        // Formats that return true here deliver every element in descriptor order, so element 0 is
        // read directly without asking for indices.
        if (decodeSequentially()) {
            isPictureInPictureAvailable = decodeBooleanElement(descriptor, 0)
            seenFields = 1
        } else {
            var shouldLoop = true
            while (shouldLoop) {
                // Keyed formats report elements in any order; index 0 sets bit 1, and any index
                // the descriptor does not define is rejected.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldLoop = false
                    0 -> {
                        isPictureInPictureAvailable = decodeBooleanElement(descriptor, 0)
                        seenFields = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // A payload with no isPictureInPictureAvailable key leaves the mask at 0, so 0 and 1 is 0
        // and the missing-field error names that element.
        if ((seenFields and 1) != 1) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }

        checkNotNull(isPictureInPictureAvailable)
        PlayerEvent.PictureInPictureAvailabilityChanged(isPictureInPictureAvailable)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureAvailabilityChanged) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isPictureInPictureAvailable)
        }
    }
}
