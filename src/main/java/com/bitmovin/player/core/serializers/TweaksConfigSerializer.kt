/*
 * Converts the tweaks configuration to and from a structure of fifteen optional elements, each
 * with a default that applies when it is absent. Decoding seeds every local with its default,
 * overwrites only the elements the input contains, and passes all of them to the constructor in
 * descriptor order. Encoding writes an element only when it differs from that same default or when
 * the format asks for defaults. The defaults in deserialize and the comparisons in serialize must
 * therefore stay identical for a round trip to reproduce the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.TweaksConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TweaksConfigSerializer : KSerializer<TweaksConfig> {
    /**
     * Each DeviceDescription in the list is resolved through the format's serializers module. The
     * null fallback leaves no default serializer when none is registered.
     */
    private val deviceListSerializer =
        ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray()))
    /**
     * The element positions define the indices 0 to 14 used by both methods, and the order of the
     * constructor arguments below. Inserting an element in the middle shifts every later index in
     * both places.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.TweaksConfig") {
        // Every element is marked optional, so an empty structure decodes to a config built
        // entirely from the defaults, and no missing-field check is made.
        element<Double>("timeChangedInterval", isOptional = true)
        element<Int>("bandwidthEstimateWeightLimit", isOptional = true)
        element<Boolean>("languagePropertyNormalization", isOptional = true)
        element<Double>("localDynamicDashWindowUpdateInterval", isOptional = true)
        element<Boolean>("useFiletypeExtractorFallbackForHls", isOptional = true)
        element<Boolean>("useDrmSessionForClearPeriods", isOptional = true)
        element<Boolean>("useDrmSessionForClearSources", isOptional = true)
        element<Boolean>("shouldApplyTtmlRegionWorkaround", isOptional = true)
        element("devicesThatRequireSurfaceWorkaround", deviceListSerializer.descriptor, isOptional = true)
        element<Boolean>("enableImageMediaPlaylistThumbnailParsingForLive", isOptional = true)
        element<Boolean>("enableExoPlayerDebugLogging", isOptional = true)
        element<Boolean>("discardAdsWhileCasting", isOptional = true)
        element<Boolean>("preferSoftwareDecodingForAds", isOptional = true)
        element<Boolean>("allowChunklessPreparationForHls", isOptional = true)
        element<Boolean>("enableFrameAboutToBeRenderedEvent", isOptional = true)
    }

    /**
     * Builds the config from defaults plus whatever the input supplies. Nothing here is required,
     * so unlike the other serializers no bit mask is kept.
     */
    override fun deserialize(decoder: Decoder): TweaksConfig {
        // These starting values act as the defaults for absent elements. Each must match its
        // comparison in serialize, for example 0.2 here and "!= 0.2" there.
        var timeChangedInterval = 0.2
        var bandwidthEstimateWeightLimit = 2000
        var languagePropertyNormalization = true
        // Null is the default here, so an absent element and an explicit null both give null.
        var localDynamicDashWindowUpdateInterval: Double? = null
        var useFiletypeExtractorFallbackForHls = false
        var useDrmSessionForClearPeriods = false
        var useDrmSessionForClearSources = false
        var shouldApplyTtmlRegionWorkaround = true
        // The default is an empty device list. Serialize compares against an empty list to decide
        // whether to omit the element.
        var devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = listOf()
        var enableImageMediaPlaylistThumbnailParsingForLive = false
        var enableExoPlayerDebugLogging = false
        var discardAdsWhileCasting = false
        var preferSoftwareDecodingForAds = false
        var allowChunklessPreparationForHls = false
        var enableFrameAboutToBeRenderedEvent = false
        val input = decoder.beginStructure(descriptor)

        // Sequential decoding reads all fifteen elements in index order, one call per element,
        // with the decoder supplying each value.
        if (input.decodeSequentially()) {
            timeChangedInterval = input.decodeDoubleElement(descriptor, 0)
            bandwidthEstimateWeightLimit = input.decodeIntElement(descriptor, 1)
            languagePropertyNormalization = input.decodeBooleanElement(descriptor, 2)
            localDynamicDashWindowUpdateInterval = input.decodeNullableSerializableElement(
                descriptor, 3, Double.serializer(), localDynamicDashWindowUpdateInterval
            )
            useFiletypeExtractorFallbackForHls = input.decodeBooleanElement(descriptor, 4)
            useDrmSessionForClearPeriods = input.decodeBooleanElement(descriptor, 5)
            useDrmSessionForClearSources = input.decodeBooleanElement(descriptor, 6)
            shouldApplyTtmlRegionWorkaround = input.decodeBooleanElement(descriptor, 7)
            devicesThatRequireSurfaceWorkaround = input.decodeSerializableElement(
                descriptor, 8, deviceListSerializer, null
            )
            enableImageMediaPlaylistThumbnailParsingForLive = input.decodeBooleanElement(descriptor, 9)
            enableExoPlayerDebugLogging = input.decodeBooleanElement(descriptor, 10)
            discardAdsWhileCasting = input.decodeBooleanElement(descriptor, 11)
            preferSoftwareDecodingForAds = input.decodeBooleanElement(descriptor, 12)
            allowChunklessPreparationForHls = input.decodeBooleanElement(descriptor, 13)
            enableFrameAboutToBeRenderedEvent = input.decodeBooleanElement(descriptor, 14)
        } else {
            // In this loop elements may arrive in any order and in any subset. Each arrival
            // overwrites its local, and an index outside 0 to 14 throws UnknownFieldException.
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> timeChangedInterval = input.decodeDoubleElement(descriptor, index)
                    1 -> bandwidthEstimateWeightLimit = input.decodeIntElement(descriptor, index)
                    2 -> languagePropertyNormalization = input.decodeBooleanElement(descriptor, index)
                    3 -> localDynamicDashWindowUpdateInterval = input.decodeNullableSerializableElement(
                        descriptor, index, Double.serializer(), localDynamicDashWindowUpdateInterval
                    )
                    4 -> useFiletypeExtractorFallbackForHls = input.decodeBooleanElement(descriptor, index)
                    5 -> useDrmSessionForClearPeriods = input.decodeBooleanElement(descriptor, index)
                    6 -> useDrmSessionForClearSources = input.decodeBooleanElement(descriptor, index)
                    7 -> shouldApplyTtmlRegionWorkaround = input.decodeBooleanElement(descriptor, index)
                    // The current list is passed in as the previous value, so a repeated key lets
                    // the list serializer build on the entries decoded earlier.
                    8 -> devicesThatRequireSurfaceWorkaround = input.decodeSerializableElement(
                        descriptor, index, deviceListSerializer, devicesThatRequireSurfaceWorkaround
                    )
                    9 -> enableImageMediaPlaylistThumbnailParsingForLive = input.decodeBooleanElement(descriptor, index)
                    10 -> enableExoPlayerDebugLogging = input.decodeBooleanElement(descriptor, index)
                    11 -> discardAdsWhileCasting = input.decodeBooleanElement(descriptor, index)
                    12 -> preferSoftwareDecodingForAds = input.decodeBooleanElement(descriptor, index)
                    13 -> allowChunklessPreparationForHls = input.decodeBooleanElement(descriptor, index)
                    14 -> enableFrameAboutToBeRenderedEvent = input.decodeBooleanElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)

        // The arguments are positional and listed in descriptor index order, so the constructor's
        // parameters must come in that same order.
        return TweaksConfig(
            timeChangedInterval,
            bandwidthEstimateWeightLimit,
            languagePropertyNormalization,
            localDynamicDashWindowUpdateInterval,
            useFiletypeExtractorFallbackForHls,
            useDrmSessionForClearPeriods,
            useDrmSessionForClearSources,
            shouldApplyTtmlRegionWorkaround,
            devicesThatRequireSurfaceWorkaround,
            enableImageMediaPlaylistThumbnailParsingForLive,
            enableExoPlayerDebugLogging,
            discardAdsWhileCasting,
            preferSoftwareDecodingForAds,
            allowChunklessPreparationForHls,
            enableFrameAboutToBeRenderedEvent,
        )
    }

    /**
     * Writes the elements in index order 0 to 14, each guarded by a comparison with its own decode
     * default.
     */
    override fun serialize(encoder: Encoder, value: TweaksConfig) {
        val output = encoder.beginStructure(descriptor)

        // Each check below omits a value equal to its decode default. For example, a
        // timeChangedInterval of 0.2 is skipped while 0.5 is written, unless the format encodes
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.timeChangedInterval != 0.2) {
            output.encodeDoubleElement(descriptor, 0, value.timeChangedInterval)
        }
        // 2000 matches the decode default, so only a changed limit reaches the output.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.bandwidthEstimateWeightLimit != 2000) {
            output.encodeIntElement(descriptor, 1, value.bandwidthEstimateWeightLimit)
        }
        // Like element 7, this element defaults to true, so only false is written unless defaults
        // are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.languagePropertyNormalization != true) {
            output.encodeBooleanElement(descriptor, 2, value.languagePropertyNormalization)
        }
        // Null is the default, so only an interval that is set is written.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.localDynamicDashWindowUpdateInterval != null) {
            output.encodeNullableSerializableElement(
                descriptor, 3, Double.serializer(), value.localDynamicDashWindowUpdateInterval
            )
        }
        // The Boolean elements from here on default to false, so only true values are written.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.useFiletypeExtractorFallbackForHls != false) {
            output.encodeBooleanElement(descriptor, 4, value.useFiletypeExtractorFallbackForHls)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.useDrmSessionForClearPeriods != false) {
            output.encodeBooleanElement(descriptor, 5, value.useDrmSessionForClearPeriods)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.useDrmSessionForClearSources != false) {
            output.encodeBooleanElement(descriptor, 6, value.useDrmSessionForClearSources)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.shouldApplyTtmlRegionWorkaround != true) {
            output.encodeBooleanElement(descriptor, 7, value.shouldApplyTtmlRegionWorkaround)
        }
        // List equality is structural, so any empty list counts as the default and is skipped,
        // while a list with one device is written.
        if (output.shouldEncodeElementDefault(descriptor, 8) ||
            value.devicesThatRequireSurfaceWorkaround != listOf<DeviceDescription>()) {
            output.encodeSerializableElement(descriptor, 8, deviceListSerializer, value.devicesThatRequireSurfaceWorkaround)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) ||
            value.enableImageMediaPlaylistThumbnailParsingForLive != false) {
            output.encodeBooleanElement(descriptor, 9, value.enableImageMediaPlaylistThumbnailParsingForLive)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.enableExoPlayerDebugLogging != false) {
            output.encodeBooleanElement(descriptor, 10, value.enableExoPlayerDebugLogging)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.discardAdsWhileCasting != false) {
            output.encodeBooleanElement(descriptor, 11, value.discardAdsWhileCasting)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.preferSoftwareDecodingForAds != false) {
            output.encodeBooleanElement(descriptor, 12, value.preferSoftwareDecodingForAds)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.allowChunklessPreparationForHls != false) {
            output.encodeBooleanElement(descriptor, 13, value.allowChunklessPreparationForHls)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.enableFrameAboutToBeRenderedEvent != false) {
            output.encodeBooleanElement(descriptor, 14, value.enableFrameAboutToBeRenderedEvent)
        }
        // Closing the structure completes the object for the encoder after whatever subset of the
        // fifteen elements was written.
        output.endStructure(descriptor)
    }
}
