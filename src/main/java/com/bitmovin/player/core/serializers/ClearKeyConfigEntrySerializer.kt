/*
 * Converts a ClearKey DRM entry to and from a structure with a required key string and an
 * optional, nullable kid string. Decoding reads in descriptor order when the format allows it, and
 * otherwise by element index. A bit mask tracks which elements arrived, and a missing key ends in
 * a missing-field error. Encoding always writes the key and leaves out a null kid unless the
 * format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import android.annotation.TargetApi
import android.os.Build
import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Android lint treats the code in this object as targeting Lollipop when it checks API levels.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@OptIn(InternalSerializationApi::class)
object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.drm.ClearKeyConfigEntry") {
            element<String>("key", isOptional = false)
            // The nullable descriptor lets a format carry an explicit null for kid, as well as
            // omit it.
            element("kid", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): ClearKeyConfigEntry {
        var key = ""
        var kid: String? = null
        // Bit 0 marks key and bit 1 marks kid. For example, input holding only a kid leaves the
        // mask at 2, which fails the key check below.
        var bitField0 = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential formats supply both elements in index order, so key and kid are read back to
        // back.
        if (input.decodeSequentially()) {
            key = input.decodeStringElement(descriptor, 0)
            bitField0 = bitField0 or 1
            kid = input.decodeNullableSerializableElement(descriptor, 1, String.serializer())
            bitField0 = bitField0 or 2
        } else {
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        key = input.decodeStringElement(descriptor, 0)
                        bitField0 = bitField0 or 1
                    }
                    1 -> {
                        // The earlier kid is passed as the previous value, so for a repeated kid
                        // entry the later decoded value is the one kept.
                        kid = input.decodeNullableSerializableElement(
                            descriptor, index, String.serializer(), kid
                        )
                        bitField0 = bitField0 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Mask 1 names element 0, the key, as the only required field.
        if (bitField0 and 0b1 == 0) throwMissingFieldException(bitField0, 1, descriptor)

        // If kid never arrived, bit 1 is clear and null is passed for it.
        return ClearKeyConfigEntry(key, if (bitField0 and 0b10 != 0) kid else null)
    }

    override fun serialize(encoder: Encoder, value: ClearKeyConfigEntry) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.key)
        // A null kid is omitted unless defaults are encoded, and decoding that output restores
        // null through the absent-field path.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.kid != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.kid)
        }
        output.endStructure(descriptor)
    }
}
