/*
 * Converts subtitle tracks into Cast text tracks, carrying across the label, URL, language, roles
 * and MIME type. A list is converted by numbering its tracks from zero in list order. Each track's
 * roles are translated into Cast role strings, and a forced-subtitle role is added when the track
 * is flagged as forced.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.tracks.TrackRole
import com.bitmovin.player.core.util.MimeTypeUtils
import com.google.android.gms.cast.MediaTrack

fun SubtitleTrack.toMediaTrack(id: Long): MediaTrack {
    return MediaTrack.Builder(id, MediaTrack.TYPE_TEXT).apply {
        setName(label)
        setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
        setContentId(url)
        setLanguage(language)
        setRoles(getCastRoles())
        // When no MIME type is set, it is derived from the URL by MimeTypeUtils.
        setContentType(mimeType ?: MimeTypeUtils.getMimeType(url))
    }.build()
}

private fun SubtitleTrack.getCastRoles(): List<String> {
    val roles = roles.let {
        if (isForced) {
            // The forced-subtitle role is appended only when it is absent, so a forced track
            // carries it exactly once.
            if (it.any { role -> role.value == TrackRole.ForcedSubtitle.value }) it
            else it + MediaTrackRole("", TrackRole.ForcedSubtitle.value)
        } else {
            it
        }
    }

    // Roles whose value matches none of the listed TrackRole values are dropped rather than sent
    // to the receiver.
    return roles.mapNotNull { role ->
        when (role.value) {
            TrackRole.Main.value -> "main"
            TrackRole.Alternate.value -> "alternate"
            TrackRole.Supplementary.value -> "supplementary"
            TrackRole.Commentary.value -> "commentary"
            TrackRole.Dub.value -> "dub"
            TrackRole.Emergency.value -> "emergency"
            TrackRole.Caption.value -> "caption"
            TrackRole.Subtitle.value -> "subtitle"
            TrackRole.Sign.value -> "sign"
            TrackRole.Description.value -> "description"
            TrackRole.ForcedSubtitle.value -> "forced_subtitle"
            else -> null
        }
    }
}

/**
 * IDs equal list positions, so three tracks get 0, 1 and 2. They are therefore unique only within
 * one call.
 */
fun List<SubtitleTrack>.toMediaTracks(): List<MediaTrack> =
    mapIndexed { index, track -> track.toMediaTrack(index.toLong()) }
