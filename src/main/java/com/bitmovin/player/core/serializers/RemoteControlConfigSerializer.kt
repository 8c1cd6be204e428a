/*
 * Encodes a RemoteControlConfig as a flat object of string values: the receiver stylesheet URL
 * when set, followed by every custom receiver config entry converted with toString(). The
 * structure is opened with the surrogate's descriptor, but element names come from a descriptor
 * built for each value, so the output keys follow the config's own map. Decoding is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.casting.RemoteControlConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object RemoteControlConfigSerializer : KSerializer<RemoteControlConfig> {

    override val descriptor: SerialDescriptor = RemoteControlConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing RemoteControlConfig not implemented")
    }

    override fun serialize(encoder: Encoder, value: RemoteControlConfig) {
        // The URL is written only if it is non-null and the custom map lacks a key of the same
        // name, so that key never appears twice.
        val containsReceiverStylesheetUrl = value.receiverStylesheetUrl != null &&
            !value.customReceiverConfig.containsKey("receiverStylesheetUrl")

        // The elements depend on the keys of this config, so the descriptor is built per value
        val mapDescriptor = buildClassSerialDescriptor("RemoteControlConfigSerializer") {
            if (containsReceiverStylesheetUrl) {
                element<String>("receiverStylesheetUrl")
            }
            value.customReceiverConfig.keys.forEach { key ->
                element<String>(key)
            }
        }

        encoder.encodeStructure(RemoteControlConfigSurrogate.serializer().descriptor) {
            if (containsReceiverStylesheetUrl) {
                encodeStringElement(mapDescriptor, 0, value.receiverStylesheetUrl.toString())
            }
            // Indices shift by one when the URL occupies element 0. Example: URL set with keys [a,
            // b] gives URL at 0, a at 1, b at 2; without the URL, a is 0 and b is 1. This matches
            // mapDescriptor because both iterate the same keys in the same order.
            value.customReceiverConfig.keys.forEachIndexed { index, key ->
                encodeStringElement(
                    mapDescriptor,
                    index + (if (containsReceiverStylesheetUrl) 1 else 0),
                    value.customReceiverConfig[key].toString(),
                )
            }
        }
    }
}
