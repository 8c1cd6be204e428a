/*
 * A subtitle track that passes the shared fields on to MediaTrack, adds mimeType and isForced, and
 * always reports its type as Text. Because @JvmOverloads drops trailing parameters, and roles
 * comes after mimeType and isForced, a Java caller must pass those two before it can pass roles.
 */
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrack
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.TrackType

/** A subtitle track of a source, in the manifest or side-loaded from [url]. */
data class SubtitleTrack @JvmOverloads constructor(
    override val url: String? = null,
    override val label: String? = null,
    override val id: String,
    override val isDefault: Boolean = false,
    override val language: String? = null,
    val mimeType: String? = null,
    val isForced: Boolean = false,
    override val roles: List<MediaTrackRole> = emptyList(),
) : MediaTrack(url, label, id, isDefault, language, roles) {
    override val type get() = TrackType.Text
}
