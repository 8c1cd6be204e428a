/*
 * Maps a subtitle track onto a media3 subtitle configuration and checks whether the player can
 * render a format as text. The mime type comes from the track, or else from its URL, and without
 * either the function returns null. Default tracks get the default selection flag and all other
 * tracks get autoselect.
 */
package com.bitmovin.player.core.mediasource2

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem.SubtitleConfiguration
import androidx.media3.exoplayer.RendererCapabilities
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.format.ROLE_FLAG_FORCED_SUBTITLE
import com.bitmovin.player.core.util.MimeTypeUtils

internal fun getSubtitleFormat(track: SubtitleTrack): SubtitleConfiguration? {
    val mimeType = track.mimeType ?: MimeTypeUtils.getMimeType(track.url) ?: return null
    return SubtitleConfiguration.Builder(Uri.parse(track.url))
        .setId(track.id)
        .setMimeType(mimeType)
        .setLanguage(track.language)
        .setLabel(track.label)
        .setSelectionFlags(
            if (track.isDefault) C.SELECTION_FLAG_DEFAULT else C.SELECTION_FLAG_AUTOSELECT,
        )
        .setRoleFlags(
            // forced subtitles get the role flag 1 shl 20 instead of the subtitle role
            if (track.isForced) ROLE_FLAG_FORCED_SUBTITLE else C.ROLE_FLAG_SUBTITLE,
        )
        .build()
}

/**
 * Returns true when any renderer of the text type reports format support at or above handled; with
 * no text renderers the result is false.
 */
internal fun PlayerAdapter.hasTextRendererSupport(format: Format): Boolean =
    (0 until rendererCount)
        .filter { getRendererType(it) == C.TRACK_TYPE_TEXT }
        .any { RendererCapabilities.getFormatSupport(renderers[it].capabilities.supportsFormat(format)) >= C.FORMAT_HANDLED }
