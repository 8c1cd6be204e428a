package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One HTTP header of a DRM licence request, as a name and value pair. */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.HttpHeaderSurrogate")
internal data class HttpHeaderSurrogate(val name: String, val value: String)
