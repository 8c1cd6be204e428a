/*
 * Reads and writes PlayerConfig as a structure of ten optional elements: the nullable license key
 * plus nine nested configuration objects. Deserialize collects each element into a nullable local,
 * either in one fixed sequence or by looping over whatever indexes the decoder reports. It then
 * substitutes a default-constructed object for every element that never arrived. Serialize mirrors
 * this by skipping any element that equals its default unless the format asks for defaults, so
 * output holds only what differs and reads back to equal values. The index of each element in the
 * descriptor must match the numbers used in both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for PlayerConfig. The nested configs are resolved contextually; the network config is not
 * part of the serialized form and is always created with its defaults.
 */
@OptIn(InternalSerializationApi::class)
internal object PlayerConfigSerializer : KSerializer<PlayerConfig> {
    /**
     * The order of the ten addElement calls fixes indexes 0 to 9. Inserting, removing or
     * reordering one shifts every later index, and the change must be matched in deserialize, in
     * serialize and in the element count passed to the constructor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.PlayerConfig", null, 10).apply {
            // Every element is added with the optional flag set to true, so a decoder accepts
            // input that leaves any of them out.
            addElement("key", true)
            addElement("style", true)
            addElement("playback", true)
            addElement("licensing", true)
            addElement("advertising", true)
            // This serial name is all lowercase and differs from the property name
            // remoteControlConfig; input must use this spelling.
            addElement("remotecontrol", true)
            addElement("adaptation", true)
            addElement("live", true)
            addElement("tweaks", true)
            addElement("buffer", true)
        }

    /**
     * Missing elements end up as default instances rather than null, except key, which stays null
     * when absent.
     */
    override fun deserialize(decoder: Decoder): PlayerConfig {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Each local starts as null to record whether its element was seen; null later selects the
        // default value.
        var key: String? = null
        var styleConfig: StyleConfig? = null
        var playbackConfig: PlaybackConfig? = null
        var licensingConfig: LicensingConfig? = null
        var advertisingConfig: AdvertisingConfig? = null
        var remoteControlConfig: RemoteControlConfig? = null
        var adaptationConfig: AdaptationConfig? = null
        var liveConfig: LiveConfig? = null
        var tweaksConfig: TweaksConfig? = null
        var bufferConfig: BufferConfig? = null

        // This path is taken only when the decoder promises every element in descriptor order, so
        // all ten are read one after another with no earlier value to merge into.
        if (compositeDecoder.decodeSequentially()) {
            key = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                null,
            )
            // No fallback serializer is given, so each nested config is looked up at runtime in
            // the format's serializers module, and decoding fails if nothing is registered for
            // that class.
            styleConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(StyleConfig::class, null, emptyArray()),
                null,
            )
            // Playback through buffer follow the same pattern at indexes 2 to 9, in descriptor
            // order.
            playbackConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                2,
                ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
                null,
            )
            licensingConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                3,
                ContextualSerializer(LicensingConfig::class, null, emptyArray()),
                null,
            )
            advertisingConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                4,
                ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
                null,
            )
            remoteControlConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                5,
                ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
                null,
            )
            adaptationConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                6,
                ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
                null,
            )
            liveConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                7,
                ContextualSerializer(LiveConfig::class, null, emptyArray()),
                null,
            )
            tweaksConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                8,
                ContextualSerializer(TweaksConfig::class, null, emptyArray()),
                null,
            )
            bufferConfig = compositeDecoder.decodeSerializableElement(
                descriptor,
                9,
                ContextualSerializer(BufferConfig::class, null, emptyArray()),
                null,
            )
        } else {
            // In this path elements may arrive in any order and any may be missing; the loop ends
            // only on DECODE_DONE.
            while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    // The current local is passed as the previous value, so if the same element
                    // appears twice the decoder receives what was read before; on the first
                    // occurrence that is null.
                    0 -> key = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        String.serializer(),
                        key,
                    )

                    // A new ContextualSerializer is built for each element read; it carries only
                    // the class and an empty type-argument list.
                    1 -> styleConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(StyleConfig::class, null, emptyArray()),
                        styleConfig,
                    )

                    2 -> playbackConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
                        playbackConfig,
                    )

                    3 -> licensingConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(LicensingConfig::class, null, emptyArray()),
                        licensingConfig,
                    )

                    4 -> advertisingConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
                        advertisingConfig,
                    )

                    5 -> remoteControlConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
                        remoteControlConfig,
                    )

                    6 -> adaptationConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
                        adaptationConfig,
                    )

                    7 -> liveConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(LiveConfig::class, null, emptyArray()),
                        liveConfig,
                    )

                    8 -> tweaksConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(TweaksConfig::class, null, emptyArray()),
                        tweaksConfig,
                    )

                    9 -> bufferConfig = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(BufferConfig::class, null, emptyArray()),
                        bufferConfig,
                    )

                    // Any index other than 0 to 9 or DECODE_DONE throws UnknownFieldException with
                    // that index.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Called only after either path finishes, so the whole structure has been consumed before
        // the object is built.
        compositeDecoder.endStructure(descriptor)

        // Example: input holding only key and live yields that key, the decoded LiveConfig and
        // default instances of the other eight decoded configs.
        return PlayerConfig(
            key = key,
            styleConfig = styleConfig ?: StyleConfig(),
            playbackConfig = playbackConfig ?: PlaybackConfig(),
            licensingConfig = licensingConfig ?: LicensingConfig(),
            advertisingConfig = advertisingConfig ?: AdvertisingConfig(),
            remoteControlConfig = remoteControlConfig ?: RemoteControlConfig(),
            adaptationConfig = adaptationConfig ?: AdaptationConfig(),
            networkConfig = NetworkConfig(),
            liveConfig = liveConfig ?: LiveConfig(),
            tweaksConfig = tweaksConfig ?: TweaksConfig(),
            bufferConfig = bufferConfig ?: BufferConfig(),
        )
    }

    /**
     * Each element is written only when shouldEncodeElementDefault returns true for its index,
     * which is how a format requests defaults, or when its value differs from the default.
     */
    override fun serialize(encoder: Encoder, value: PlayerConfig) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Example: a null key is left out unless defaults are requested, and deserialize turns
        // that absence back into null, matching the original.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.key != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                value.key,
            )
        }
        // Whether an element counts as default is decided by comparing it with a freshly
        // constructed instance, so the result depends on how each config type implements equals;
        // the same holds for every config below.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.styleConfig != StyleConfig()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(StyleConfig::class, null, emptyArray()),
                value.styleConfig,
            )
        }
        // A new default instance is built for each comparison on every call, for each of the nine
        // configs.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.playbackConfig != PlaybackConfig()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                2,
                ContextualSerializer(PlaybackConfig::class, null, emptyArray()),
                value.playbackConfig,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.licensingConfig != LicensingConfig()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                3,
                ContextualSerializer(LicensingConfig::class, null, emptyArray()),
                value.licensingConfig,
            )
        }
        // Example: if advertisingConfig equals AdvertisingConfig() and the format does not encode
        // defaults, index 4 is skipped, and reading the output back produces AdvertisingConfig()
        // again.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) ||
            value.advertisingConfig != AdvertisingConfig()
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                4,
                ContextualSerializer(AdvertisingConfig::class, null, emptyArray()),
                value.advertisingConfig,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) ||
            value.remoteControlConfig != RemoteControlConfig()
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                5,
                ContextualSerializer(RemoteControlConfig::class, null, emptyArray()),
                value.remoteControlConfig,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) ||
            value.adaptationConfig != AdaptationConfig()
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                6,
                ContextualSerializer(AdaptationConfig::class, null, emptyArray()),
                value.adaptationConfig,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.liveConfig != LiveConfig()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                7,
                ContextualSerializer(LiveConfig::class, null, emptyArray()),
                value.liveConfig,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.tweaksConfig != TweaksConfig()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                8,
                ContextualSerializer(TweaksConfig::class, null, emptyArray()),
                value.tweaksConfig,
            )
        }
        // BufferConfig is the last element, index 9, matching the tenth addElement call.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.bufferConfig != BufferConfig()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                9,
                ContextualSerializer(BufferConfig::class, null, emptyArray()),
                value.bufferConfig,
            )
        }

        // Closes the structure after all ten checks; skipped elements leave nothing in the output.
        compositeEncoder.endStructure(descriptor)
    }
}
