/*
 * Converts UniversalAdId to and from a structure of an id registry and a value, both nullable
 * strings, using the built-in String serializer for each element. Serialize always writes both
 * elements, whether null or not. Deserialize requires both to be present and tracks them in a bit
 * mask. The descriptor's serial name is set independently of the Kotlin class's package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.advertising.UniversalAdId
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object UniversalAdIdSerializer : KSerializer<UniversalAdId> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.advertising.vast.UniversalAdId") {
            // Neither element is marked optional, so a null must still appear explicitly in the
            // input rather than being left out.
            element<String?>("idRegistry")
            element<String?>("value")
        }

    override fun serialize(encoder: Encoder, value: UniversalAdId) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.idRegistry)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.value)
        }
    }

    override fun deserialize(decoder: Decoder): UniversalAdId {
        var idRegistry: String? = null
        var idValue: String? = null
        // Bit 1 marks idRegistry and bit 2 marks value.
        var seenElements = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                idRegistry = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                idValue = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                seenElements = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // Passing the current value lets a repeated key be decoded against the
                            // earlier result.
                            idRegistry = decodeNullableSerializableElement(descriptor, 0, String.serializer(), idRegistry)
                            seenElements = seenElements or 1
                        }
                        1 -> {
                            idValue = decodeNullableSerializableElement(descriptor, 1, String.serializer(), idValue)
                            seenElements = seenElements or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Both bits are required even though the values may be null. For example, input holding
        // only a null idRegistry gives seenElements 1 and throws for the missing value.
        if ((seenElements and 3) != 3) {
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        return UniversalAdId(idRegistry, idValue)
    }
}
