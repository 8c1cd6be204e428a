/*
 * Converts AdaptationConfig to and from a kotlinx.serialization structure of four optional
 * elements, indexed 0 to 3 in the descriptor. deserialize opens the structure and reads elements
 * either in fixed order or by index until DECODE_DONE. It records each read in a bit mask and
 * fills in defaults for the elements that never arrived before building the config. serialize
 * omits an element when its value equals that same default, unless the format asks for defaults,
 * so both methods must agree on the default for each index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.AdaptationConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AdaptationConfigSerializer : KSerializer<AdaptationConfig> {
    /**
     * The count 4 must equal the number of addElement calls, and the order of those calls fixes
     * the indices used by both methods; every element is marked optional, so a missing one is not
     * an error.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.media.AdaptationConfig",
            null,
            4
    ) {
        init {
            addElement("initialBandwidthEstimateOverride", true)
            addElement("maxSelectableVideoBitrate", true)
            addElement("allowRebuffering", true)
            addElement("preload", true)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): AdaptationConfig {
        val d: CompositeDecoder = decoder.beginStructure(descriptor)

        // A mask that dictates which fields are already set
        // If they're not set, we're presenting a default value to the constructor
        var bitMask = 0
        var initialBandwidthEstimateOverride : Long? = null
        var maxSelectableVideoBitrate = 0
        var allowRebuffering = false
        var preload = false
        // A decoder that decodes sequentially hands over all elements in descriptor order, so each
        // counts as present and the mask is set to all four bits.
        if (d.decodeSequentially()) {
            initialBandwidthEstimateOverride = d.decodeNullableSerializableElement(descriptor, 0, Long.serializer())
            maxSelectableVideoBitrate = d.decodeIntElement(descriptor, 1)
            allowRebuffering = d.decodeBooleanElement(descriptor, 2)
            preload = d.decodeBooleanElement(descriptor, 3)
            bitMask = 0b1111
        }
        else {
            // Consume properties from the stream
            // As long as we haven't explicitly received a decode done token
            // consume the properties
            var decoding = true
            while (decoding) {
                // Consume the index of the incoming property.
                // If it's not a special one, we can assume the order of fields and passed
                // parameters dictate what their types need to be for decoding
                when (val index = d.decodeElementIndex(descriptor)) {
                    // Each branch sets bit number index, 1 shl index, so after the loop the mask
                    // records exactly which elements arrived.
                    0 -> {
                        initialBandwidthEstimateOverride = d.decodeNullableSerializableElement(descriptor, 0, Long.serializer(), initialBandwidthEstimateOverride)
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        maxSelectableVideoBitrate = d.decodeIntElement(descriptor, 1)
                        bitMask = bitMask or (1 shl 1)
                    }
                    2 -> {
                        allowRebuffering = d.decodeBooleanElement(descriptor, 2)
                        bitMask = bitMask or (1 shl 2)
                    }
                    3 -> {
                        preload = d.decodeBooleanElement(descriptor, 3)
                        bitMask = bitMask or (1 shl 3)
                    }
                    // Any index other than 0 to 3 or DECODE_DONE fails with UnknownFieldException.
                    DECODE_DONE -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        d.endStructure(descriptor)
        // Example: if only maxSelectableVideoBitrate arrived, the mask is 0b0010, so the bitrate
        // comes from the stream while the override becomes null, allowRebuffering true and preload
        // AdaptationConfig.DEFAULT_PRELOAD.
        if (bitMask != 0b1111) {
            return AdaptationConfig(
                initialBandwidthEstimateOverride = if (bitMask and (1 shl 0) == 0) null else initialBandwidthEstimateOverride,
                maxSelectableVideoBitrate = if (bitMask and (1 shl 1) == 0) AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE else maxSelectableVideoBitrate,
                allowRebuffering = if (bitMask and (1 shl 2) == 0) true else allowRebuffering,
                preload = if (bitMask and (1 shl 3) == 0) AdaptationConfig.DEFAULT_PRELOAD else preload,
            )
        }
        return AdaptationConfig(
                initialBandwidthEstimateOverride = initialBandwidthEstimateOverride,
                maxSelectableVideoBitrate = maxSelectableVideoBitrate,
                allowRebuffering = allowRebuffering,
                preload = preload,
        )
    }

    /**
     * An element is written if shouldEncodeElementDefault returns true or if its value differs
     * from the default deserialize would supply; otherwise it is left out and restored from that
     * default on read. The allowRebuffering default is true, so it is written only when
     * rebuffering is not allowed.
     */
    override fun serialize(encoder: Encoder, value: AdaptationConfig) {
        val d: CompositeEncoder = encoder.beginStructure(descriptor)
        if (d.shouldEncodeElementDefault(descriptor, 0) || value.initialBandwidthEstimateOverride != null) d.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.initialBandwidthEstimateOverride)
        if (d.shouldEncodeElementDefault(descriptor, 1) || value.maxSelectableVideoBitrate != AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE) d.encodeIntElement(descriptor, 1, value.maxSelectableVideoBitrate)
        if (d.shouldEncodeElementDefault(descriptor, 2) || !value.isRebufferingAllowed) d.encodeBooleanElement(descriptor, 2, value.isRebufferingAllowed)
        if (d.shouldEncodeElementDefault(descriptor, 3) || value.preload != AdaptationConfig.DEFAULT_PRELOAD) d.encodeBooleanElement(descriptor, 3, value.preload)
        d.endStructure(descriptor)
    }
}
