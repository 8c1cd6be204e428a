/*
 * Converts LicensingConfig to and from a structure with one optional integer element, delay,
 * written by hand against a descriptor built from the plugin's internal descriptor class.
 * Serialize leaves delay out when it is 0 and the format does not ask for defaults. Deserialize
 * turns a missing delay back into 0, so the value round-trips either way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object LicensingConfigSerializer : KSerializer<LicensingConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.LicensingConfig", null, 1).apply {
            // Index 0 is delay; the true flag marks it optional, which lets input leave it out.
            addElement("delay", true)
        }

    override fun deserialize(decoder: Decoder): LicensingConfig {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Stays null until index 0 is read, which is how a missing element is told apart from one
        // written as 0.
        var delay: Int? = null

        if (compositeDecoder.decodeSequentially()) {
            delay = compositeDecoder.decodeIntElement(descriptor, 0)
        } else {
            while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> delay = compositeDecoder.decodeIntElement(descriptor, index)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // Example: input with delay 5 gives 5, and input without delay gives 0.
        return LicensingConfig(
            delay = delay ?: 0,
        )
    }

    override fun serialize(encoder: Encoder, value: LicensingConfig) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.delay != 0) {
            compositeEncoder.encodeIntElement(descriptor, 0, value.delay)
        }

        compositeEncoder.endStructure(descriptor)
    }
}
