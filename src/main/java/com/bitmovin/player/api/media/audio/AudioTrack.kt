/*
 * An audio track that passes every constructor value on to MediaTrack and always reports its type
 * as Audio. Only id has no default, so @JvmOverloads gives Java callers constructors that drop
 * trailing arguments.
 */
package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrack
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.TrackType

/** An audio track of a source. */
data class AudioTrack @JvmOverloads constructor(
    override val url: String? = null,
    override val label: String? = null,
    override val id: String,
    override val isDefault: Boolean = false,
    override val language: String? = null,
    override val roles: List<MediaTrackRole> = emptyList(),
) : MediaTrack(url, label, id, isDefault, language, roles) {
    override val type get() = TrackType.Audio
}
