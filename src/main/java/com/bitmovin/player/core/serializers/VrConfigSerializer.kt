/*
 * Converts VrConfig to and from a structure of six optional elements, writing an element only when
 * the format wants defaults or the value differs from its default. The viewing window goes through
 * a contextual serializer, so the format's serializers module must supply one for
 * VrViewingWindowConfig. Deserialize starts from the same defaults as serialize, fills in the
 * elements it receives and builds a VrConfig. A flag keeps an explicitly null content type apart
 * from a missing one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.VrConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object VrConfigSerializer : KSerializer<VrConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.vr.VrConfig") {
        element("contentType", VrContentType.serializer().descriptor, isOptional = true)
        element("stereo", Boolean.serializer().descriptor, isOptional = true)
        element("startPosition", Double.serializer().descriptor, isOptional = true)
        element("viewingDirectionChangeEventInterval", Double.serializer().descriptor, isOptional = true)
        element("viewingDirectionChangeThreshold", Double.serializer().descriptor, isOptional = true)
        // A contextual serializer with no fallback and no type arguments defers the lookup for
        // VrViewingWindowConfig to the serializers module of the encoder or decoder at run time.
        element(
            "viewingWindow",
            ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()).descriptor,
            isOptional = true,
        )
    }

    override fun serialize(encoder: Encoder, value: VrConfig) {
        val dataOut = encoder.beginStructure(descriptor)

        with(value) {
            // Content type is written as a nullable element, so a null content type differs from
            // None and is encoded as null.
            if (dataOut.shouldEncodeElementDefault(descriptor, 0) || vrContentType != VrContentType.None) {
                dataOut.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    VrContentType.serializer(),
                    value.vrContentType,
                )
            }
            if (dataOut.shouldEncodeElementDefault(descriptor, 1) || isStereo) {
                dataOut.encodeBooleanElement(descriptor, 1, isStereo)
            }
            // The doubles are checked with compareTo against 0.0, 0.25 and 5.0, the same values
            // deserialize starts from.
            if (dataOut.shouldEncodeElementDefault(descriptor, 2) ||
                startPosition.compareTo(0.0) != 0
            ) {
                dataOut.encodeDoubleElement(descriptor, 2, startPosition)
            }
            if (dataOut.shouldEncodeElementDefault(descriptor, 3) ||
                viewingDirectionChangeEventInterval.compareTo(0.25) != 0
            ) {
                dataOut.encodeDoubleElement(descriptor, 3, viewingDirectionChangeEventInterval)
            }
            if (dataOut.shouldEncodeElementDefault(descriptor, 4) ||
                viewingDirectionChangeThreshold.compareTo(5.0) != 0
            ) {
                dataOut.encodeDoubleElement(descriptor, 4, viewingDirectionChangeThreshold)
            }
            // The window is compared by equality with a newly built default, so only a window
            // equal to VrViewingWindowConfig() is skipped.
            if (dataOut.shouldEncodeElementDefault(descriptor, 5) ||
                viewingWindow != VrViewingWindowConfig()
            ) {
                dataOut.encodeSerializableElement(
                    descriptor,
                    5,
                    ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()),
                    viewingWindow,
                )
            }
        }
        dataOut.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): VrConfig {
        val dataIn = decoder.beginStructure(descriptor)

        var contentType: VrContentType? = null
        // This is set whenever element 0 is read, even when its value is null. Without it, an
        // explicit null and a missing field would both become None.
        var hasContentType = false
        var isStereo = false
        // These starting values equal the defaults checked in serialize, so any omitted number
        // comes back unchanged; for example, output that skipped interval 0.25 reads back 0.25.
        var startPosition = 0.0
        var viewingDirectionChangeEventInterval = 0.25
        var viewingDirectionChangeThreshold = 5.0
        var vrViewingWindowConfig: VrViewingWindowConfig? = null
        // Sequential mode supplies all six elements in order, so hasContentType is set
        // unconditionally.
        if (dataIn.decodeSequentially()) {
            contentType = dataIn.decodeNullableSerializableElement(descriptor, 0, VrContentType.serializer(), null)
            hasContentType = true
            isStereo = dataIn.decodeBooleanElement(descriptor, 1)
            startPosition = dataIn.decodeDoubleElement(descriptor, 2)
            viewingDirectionChangeEventInterval = dataIn.decodeDoubleElement(descriptor, 3)
            viewingDirectionChangeThreshold = dataIn.decodeDoubleElement(descriptor, 4)
            vrViewingWindowConfig = dataIn.decodeSerializableElement(
                descriptor,
                5,
                ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()),
                null,
            )
        } else {
            var decoding = true
            while (decoding) {
                // Elements may come in any order. DECODE_DONE ends the loop and any index beyond 5
                // throws UnknownFieldException.
                when (val index = dataIn.decodeElementIndex(descriptor)) {
                    0 -> {
                        contentType = dataIn.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            VrContentType.serializer(),
                            contentType,
                        )
                        hasContentType = true
                    }
                    1 -> isStereo = dataIn.decodeBooleanElement(descriptor, 1)
                    2 -> startPosition = dataIn.decodeDoubleElement(descriptor, 2)
                    3 -> viewingDirectionChangeEventInterval = dataIn.decodeDoubleElement(descriptor, 3)
                    4 -> viewingDirectionChangeThreshold = dataIn.decodeDoubleElement(descriptor, 4)
                    // The previous window is passed as the old value, so a repeated element
                    // reaches the contextual serializer together with the earlier result.
                    5 -> vrViewingWindowConfig = dataIn.decodeSerializableElement(
                        descriptor,
                        5,
                        ContextualSerializer(VrViewingWindowConfig::class, null, emptyArray()),
                        vrViewingWindowConfig,
                    )
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        dataIn.endStructure(descriptor)

        // For example, input with no content type element gives None, a content type element
        // holding null gives null, and a missing window gives a default VrViewingWindowConfig.
        return VrConfig(
            vrContentType = if (hasContentType) contentType else VrContentType.None,
            isStereo = isStereo,
            startPosition = startPosition,
            viewingDirectionChangeEventInterval = viewingDirectionChangeEventInterval,
            viewingDirectionChangeThreshold = viewingDirectionChangeThreshold,
            viewingWindow = vrViewingWindowConfig ?: VrViewingWindowConfig(),
        )
    }
}
