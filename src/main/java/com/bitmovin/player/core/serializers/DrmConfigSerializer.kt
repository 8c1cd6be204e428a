/*
 * Converts between DrmConfig and DrmConfigSurrogate. On encode, a ClearKeyConfig becomes a
 * surrogate carrying only its key entries, and any other config becomes one built from licenseUrl
 * and httpHeaders. On decode the surrogate is turned back into either a ClearKeyConfig or a
 * WidevineConfig.
 */
package com.bitmovin.player.core.serializers

import android.annotation.SuppressLint
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [DrmConfig] objects by using a surrogate.
 * Deserialization converts to the appropriate [DrmConfig] objects.
 */
internal object DrmConfigSerializer : KSerializer<DrmConfig> {

    override val descriptor: SerialDescriptor = DrmConfigSurrogate.serializer().descriptor

    /**
     * Silences Android lint's API-level check for the calls in this method.
     */
    @SuppressLint("NewApi")
    override fun deserialize(decoder: Decoder): DrmConfig {
        val drmConfigSurrogate = decoder.decodeSerializableValue(DrmConfigSurrogate.serializer())
        // A non-null clearkey list selects ClearKey. Every other surrogate becomes a
        // WidevineConfig, even one with no widevine block.
        return if (drmConfigSurrogate.clearkey != null) {
            ClearKeyConfig(*drmConfigSurrogate.clearkey.toTypedArray())
        } else {
            val widevineConfig = WidevineConfig(drmConfigSurrogate.widevine?.licenseUrl)
            // The surrogate's header list is turned into a mutable map. With duplicate header
            // names, associate keeps the last value. A missing widevine block or header list
            // leaves httpHeaders null.
            widevineConfig.httpHeaders =
                drmConfigSurrogate
                    .widevine
                    ?.headers
                    ?.associate { headerEntry -> headerEntry.name to headerEntry.value }
                    ?.toMutableMap()
            widevineConfig
        }
    }

    override fun serialize(encoder: Encoder, value: DrmConfig) {
        // ClearKey entries are copied into a list and the first two surrogate arguments are left
        // null. Every other config type is encoded through the two-argument constructor.
        val drmConfigSurrogate: DrmConfigSurrogate = when (value) {
            is ClearKeyConfig -> DrmConfigSurrogate(null, null, value.entries.toList())
            else -> DrmConfigSurrogate(value.licenseUrl, value.httpHeaders)
        }
        encoder.encodeSerializableValue(DrmConfigSurrogate.serializer(), drmConfigSurrogate)
    }
}
