/*
 * Serializable private data class holding an audio track's fields, whose roles list uses a
 * contextual serializer looked up in the active serializers module.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.AudioTrackSurrogate")
private data class AudioTrackSurrogate(
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val lang: String?,
    val roles: List<@Contextual MediaTrackRole>,
)
