/*
 * Converts CafSourceOptions to and from a structure of two booleans, with withCredentials at index
 * 0 and manifestWithCredentials at index 1. Encoding writes both in that order. Decoding reads
 * them either sequentially or through an index loop, marks each index it sees in a bit mask, and
 * throws unless both were present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.casting.data.caf.CafSourceOptions
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [CafSourceOptions]. Both elements are required when decoding.
 */
object CafSourceOptionsSerializer : KSerializer<CafSourceOptions> {

    /**
     * The indices 0 and 1 used below follow the order of these element calls.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.casting.data.caf.CafSourceOptions") {
            element("withCredentials", Boolean.serializer().descriptor)
            element("manifestWithCredentials", Boolean.serializer().descriptor)
        }

    override fun serialize(encoder: Encoder, value: CafSourceOptions) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.withCredentials)
            encodeBooleanElement(descriptor, 1, value.manifestWithCredentials)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): CafSourceOptions {
        // These false values only satisfy definite assignment: if either element is missing, the
        // mask check throws before they can reach the result.
        var withCredentials = false
        var manifestWithCredentials = false
        // One bit per element that has been decoded
        var seenElements = 0

        decoder.decodeStructure(descriptor) {
            // In sequential mode both booleans are read in order and the mask is filled to 3 at
            // once.
            if (decodeSequentially()) {
                withCredentials = decodeBooleanElement(descriptor, 0)
                manifestWithCredentials = decodeBooleanElement(descriptor, 1)
                seenElements = 3
            } else {
                loop@ while (true) {
                    // Elements may arrive in either order; a repeated element overwrites the
                    // earlier value, and an unknown index throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        DECODE_DONE -> break@loop

                        0 -> {
                            withCredentials = decodeBooleanElement(descriptor, 0)
                            seenElements = seenElements or 1
                        }

                        1 -> {
                            manifestWithCredentials = decodeBooleanElement(descriptor, 1)
                            seenElements = seenElements or 2
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // With only manifestWithCredentials present the mask is 2; 2 and 3 is 2, so decoding fails
        // and names withCredentials as missing.
        if ((seenElements and 3) != 3) {
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        return CafSourceOptions(
            withCredentials = withCredentials,
            manifestWithCredentials = manifestWithCredentials,
        )
    }
}
