/*
 * Serializes PlayerEvent.VrStereoChanged as one required Boolean element, stereo, which holds
 * isStereo. The suppressions allow use of library-internal helpers such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException. Deserialize reads the element
 * either sequentially or by index, then checks a bit mask to make sure it appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VrStereoChangedSerializer : KSerializer<PlayerEvent.VrStereoChanged> {
    /**
     * The single element is declared non-optional (false), so decoding reports it as missing when
     * absent.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrStereoChanged", null, 1).apply {
            addElement("stereo", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrStereoChanged) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeBooleanElement(descriptor, 0, value.isStereo)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VrStereoChanged {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var isStereo = false
        // Bit mask of the elements that were read
        var seenElements = 0
        // The sequential path applies when the decoder promises elements in order, so element 0 is
        // read directly.
        if (compositeDecoder.decodeSequentially()) {
            isStereo = compositeDecoder.decodeBooleanElement(descriptor, 0)
            seenElements = 1
        } else {
            var reading = true
            while (reading) {
                // Otherwise indices are read until DECODE_DONE. Any index other than 0 is
                // rejected.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        isStereo = compositeDecoder.decodeBooleanElement(descriptor, 0)
                        seenElements = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Bit 0 marks stereo. For example, input without it leaves seenElements at 0, so 0 and 1
        // is 0, which differs from 1 and throws.
        if (1 != (seenElements and 1)) {
            throwMissingFieldException(seenElements, 1, descriptor)
        }
        return PlayerEvent.VrStereoChanged(isStereo)
    }
}
