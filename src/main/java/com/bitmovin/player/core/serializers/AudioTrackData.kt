package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The encoded shape of an AudioTrack. Each MediaTrackRole in roles is contextual, so encoding needs
 * its serializer registered in the format's module.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.AudioTrackData")
internal data class AudioTrackData(
    val url: String?,
    val label: String?,
    val id: String,
    val isDefault: Boolean,
    val language: String?,
    val roles: List<@Contextual MediaTrackRole>,
)
