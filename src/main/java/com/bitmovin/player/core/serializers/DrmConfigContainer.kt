package com.bitmovin.player.core.serializers

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable container for a DRM license URL and the HTTP headers sent with license requests.
 */
@Serializable
internal data class DrmConfigContainer(
    @SerialName("LA_URL")
    val licenseUrl: String? = null,
    // Headers are only written when present
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val headers: List<HttpHeaderSurrogate>? = null,
)
