/*
 * Serializes MediaTrackRole as an object with a required string "schemeIdUri" and two optional
 * nullable strings, "value" and "id". When value or id is null, serialize drops that key unless
 * the format asks for defaults to be encoded. Deserialize treats a missing optional key as null
 * and fails only when schemeIdUri is absent.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializes [MediaTrackRole], omitting the nullable `value` and `id` fields
 * when they are `null`.
 */
internal object MediaTrackRoleSerializer : KSerializer<MediaTrackRole> {

    /**
     * Marking value and id with isOptional lets decoders accept input that lacks those keys.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.media.MediaTrackRole") {
        element<String>("schemeIdUri")
        element<String?>("value", isOptional = true)
        element<String?>("id", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): MediaTrackRole {
        var schemeIdUri: String? = null
        var value: String? = null
        var id: String? = null
        // Bits 0, 1 and 2 track schemeIdUri, value and id; only bit 0 is checked after decoding.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // Read as a non-nullable string element, so a null schemeIdUri is rejected by the
                // decoder.
                schemeIdUri = decodeStringElement(descriptor, 0)
                value = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                id = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                // 7 sets all three bits, since a sequential decoder delivers every element.
                seen = 7
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            schemeIdUri = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            value = decodeNullableSerializableElement(descriptor, 1, String.serializer(), value)
                            seen = seen or 2
                        }
                        2 -> {
                            id = decodeNullableSerializableElement(descriptor, 2, String.serializer(), id)
                            seen = seen or 4
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
        }
        // Only schemeIdUri is required
        if ((seen and 1) != 1) {
            throw MissingFieldException(descriptor.getElementName(0), descriptor.serialName)
        }
        // A value or id that never appeared in the input is passed to the constructor as null.
        return MediaTrackRole(schemeIdUri!!, value, id)
    }

    override fun serialize(encoder: Encoder, value: MediaTrackRole) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.schemeIdUri)
            // A null value is written only when the format requests default encoding. For example,
            // MediaTrackRole("s", null, "i") with defaults off produces just schemeIdUri and id.
            if (shouldEncodeElementDefault(descriptor, 1) || value.value != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.value)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.id != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.id)
            }
        }
    }
}
