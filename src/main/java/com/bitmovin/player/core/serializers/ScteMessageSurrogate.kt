package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The encoded shape of a ScteMessage. */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ScteMessageSurrogate")
internal data class ScteMessageSurrogate(
    val key: String,
    val value: String?,
    val type: String,
)
