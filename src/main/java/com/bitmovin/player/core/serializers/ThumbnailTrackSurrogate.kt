/*
 * Serializable holder for a thumbnail track: the url key must appear in input, though its value
 * may be null, while id and default may be omitted and then become null.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailTrackSurrogate")
@Suppress("detekt.NoPrimitiveDataClasses")
internal data class ThumbnailTrackSurrogate(
    val url: String?,
    val id: String? = null,
    @SerialName("default")
    val default: Boolean? = null,
)
