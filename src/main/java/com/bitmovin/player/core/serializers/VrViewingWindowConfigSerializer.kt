/*
 * Converts a VR viewing window config, made of four optional pitch and yaw limits, to and from a
 * kotlinx.serialization format. Each limit has its own default: maxPitch 90, maxYaw 360, minPitch
 * -90 and minYaw 0. Encoding omits a limit equal to its default unless the format asks for
 * defaults. Decoding starts from those same values, so an omitted limit comes back unchanged. The
 * defaults in serialize and deserialize must stay equal for that round trip to hold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VrViewingWindowConfigSerializer : KSerializer<VrViewingWindowConfig> {

    /**
     * This index order is used by both methods and by sequential decoding. All four elements are
     * optional, so any of them may be missing from input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.vr.VrViewingWindowConfig", null, 4).apply {
            addElement("maxPitch", true)
            addElement("maxYaw", true)
            addElement("minPitch", true)
            addElement("minYaw", true)
        }

    override fun serialize(encoder: Encoder, value: VrViewingWindowConfig) {
        encoder.encodeStructure(descriptor) {
            // Elements equal to their defaults are only written when the format asks for defaults
            if (shouldEncodeElementDefault(descriptor, 0) || value.maxPitch.compareTo(90.0) != 0) {
                encodeDoubleElement(
                    descriptor,
                    0,
                    value.maxPitch,
                )
            }
            // The default here is 360.0, so 360.0 is skipped and 180.0 is written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.maxYaw.compareTo(360.0) != 0) {
                encodeDoubleElement(
                    descriptor,
                    1,
                    value.maxYaw,
                )
            }
            // The default here is -90.0, so -90.0 is skipped and -30.0 is written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.minPitch.compareTo(-90.0) != 0) {
                encodeDoubleElement(
                    descriptor,
                    2,
                    value.minPitch,
                )
            }
            // compareTo orders -0.0 below 0.0, so a minYaw of -0.0 counts as non-default and is
            // written, whereas == would treat it as equal to 0.0.
            if (shouldEncodeElementDefault(descriptor, 3) || value.minYaw.compareTo(0.0) != 0) {
                encodeDoubleElement(
                    descriptor,
                    3,
                    value.minYaw,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): VrViewingWindowConfig {
        // Missing elements keep these defaults
        var maxPitch = 90.0
        var maxYaw = 360.0
        var minPitch = -90.0
        var minYaw = 0.0

        decoder.decodeStructure(descriptor) {
            // Sequential formats supply all four limits in index order, so the defaults play no
            // part on this path.
            if (decodeSequentially()) {
                maxPitch = decodeDoubleElement(descriptor, 0)
                maxYaw = decodeDoubleElement(descriptor, 1)
                minPitch = decodeDoubleElement(descriptor, 2)
                minYaw = decodeDoubleElement(descriptor, 3)
            } else {
                loop@ while (true) {
                    // Limits may arrive in any order. Each read overwrites its default, a repeated
                    // limit keeps its last value, a missing one keeps its default, and an index
                    // outside 0 to 3 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            maxPitch = decodeDoubleElement(
                                descriptor,
                                index,
                            )
                            continue@loop
                        }
                        1 -> {
                            maxYaw = decodeDoubleElement(
                                descriptor,
                                index,
                            )
                            continue@loop
                        }
                        2 -> {
                            minPitch = decodeDoubleElement(
                                descriptor,
                                index,
                            )
                            continue@loop
                        }
                        3 -> {
                            minYaw = decodeDoubleElement(
                                descriptor,
                                index,
                            )
                            continue@loop
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Values go to the constructor exactly as read or defaulted; no range check happens in
        // this method.
        return VrViewingWindowConfig(
            maxPitch,
            maxYaw,
            minPitch,
            minYaw,
        )
    }
}
