/*
 * Serializable flat record of a subtitle track's fields, under a fixed serial name. Roles are
 * marked contextual, so each MediaTrackRole is encoded by whatever serializer the serializers
 * module supplies for that class.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SubtitleTrackSurrogate")
internal data class SubtitleTrackSurrogate(
    val lang: String?,
    val mimeType: String?,
    val isForced: Boolean,
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val roles: List<@Contextual MediaTrackRole>
)
