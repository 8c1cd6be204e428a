package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The encoded shape of a GeobFrame. */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.GeobFrameSurrogate")
internal data class GeobFrameSurrogate(
    val mimeType: String?,
    val filename: String?,
    val description: String?,
    val data: ByteArray,
    val id: String,
    val type: String,
)
