/*
 * Converts a ModelName to and from a one-element structure holding its name string. Deserialize
 * reads that element either in a single sequential pass or by looping over reported indices, and
 * marks it in a bit mask. It throws a missing-field error when the element never arrived, so the
 * starting value is not returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
internal object ModelNameSerializer : KSerializer<DeviceDescription.ModelName> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.DeviceDescription.ModelName") {
        // The single element gets index 0, the index used by every encode and decode call here.
        element<String>("name")
    }

    override fun serialize(encoder: Encoder, value: DeviceDescription.ModelName) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
        }
    }

    override fun deserialize(decoder: Decoder): DeviceDescription.ModelName {
        var name = ""
        // Bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                name = decodeStringElement(descriptor, 0)
                seen = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            name = decodeStringElement(descriptor, 0)
                            // With only one element, setting the mask to 1 is the same as or-ing
                            // in bit 1; a repeated name key simply overwrites the earlier value.
                            seen = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Bit 1 stands for name; a structure with no name leaves seen at 0, so the check fails.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return DeviceDescription.ModelName(name)
    }
}
