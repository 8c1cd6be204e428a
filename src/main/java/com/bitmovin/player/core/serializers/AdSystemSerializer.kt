/*
 * Converts an AdSystem to and from a two-field structure with a required string "name" and a
 * nullable string "version". Both methods go through the same descriptor, so element index 0 is
 * always name and index 1 is always version. Decoding accepts the fields in any order, rejects
 * unknown indices, and requires both keys to be present, while version may hold null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.model.advertising.AdSystem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The serial name set in the descriptor is what formats see, not this object's own package.
 */
object AdSystemSerializer : KSerializer<AdSystem> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.advertising.vast.AdSystem") {
            element("name", String.serializer().descriptor)
            element("version", String.serializer().nullable.descriptor)
        }

    override fun deserialize(decoder: Decoder): AdSystem {
        return decoder.decodeStructure(descriptor) {
            var name: String? = null
            var version: String? = null
            // version may legitimately be null, so its presence is tracked separately
            var versionDecoded = false

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> name = decodeStringElement(descriptor, index)
                    1 -> {
                        // The current value is passed as the old value, so a repeated "version"
                        // key overwrites it and the last one wins.
                        version = decodeNullableSerializableElement(descriptor, index, String.serializer(), version)
                        versionDecoded = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // A missing name fails the whole decode, so AdSystem is never built with a null name.
            if (name == null) throw MissingFieldException("name", descriptor.serialName)
            // An absent "version" key fails here, but an explicit null passes because the flag was
            // set when the element was read.
            if (!versionDecoded) throw MissingFieldException("version", descriptor.serialName)

            AdSystem(name, version)
        }
    }

    override fun serialize(encoder: Encoder, value: AdSystem) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            // Version is always written, as null when unset, so the decoder's presence check holds
            // on a round trip.
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.version)
        }
    }
}
