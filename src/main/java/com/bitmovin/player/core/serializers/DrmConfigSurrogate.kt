/*
 * Turns a license URL, HTTP headers and optional ClearKey entries into a DRM config shape; the
 * three constructor values are transient, so only the derived widevine and clearkey properties are
 * serialized. Any non-null ClearKey list makes widevine null.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DrmConfigSurrogate")
internal data class DrmConfigSurrogate(
    @Transient
    private val licenseUrl: String? = null,
    @Transient
    private val httpHeaders: Map<String, String>? = null,
    @Transient
    private val clearKeyConfigEntries: List<ClearKeyConfigEntry>? = null,
) {
    // Only serialized when no ClearKey entries are given
    val widevine: DrmConfigContainer? = if (clearKeyConfigEntries == null) {
        // A null header map stays null rather than becoming an empty list.
        val headers = httpHeaders?.map { (key, value) -> HttpHeaderSurrogate(key, value) }
        DrmConfigContainer(licenseUrl, headers)
    } else null

    /**
     * An empty list is still non-null, so it too suppresses widevine.
     */
    val clearkey: List<@Serializable(with = ClearKeyConfigEntrySerializer::class) ClearKeyConfigEntry>? =
        clearKeyConfigEntries
}
