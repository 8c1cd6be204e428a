package com.bitmovin.player.core.util

import android.net.Uri
import androidx.media3.common.MediaItem
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.core.offline2.DefaultOfflineContentManager
import com.bitmovin.player.core.mediasource2.getSubtitleFormat
import com.bitmovin.player.core.playback.InternalSource

/**
 * The media item ExoPlayer plays this source as: its URL with [mimeType], its id as the tag (read
 * back as the item's sourceId), the downloaded tracks' stream keys of an offline source and its DRM
 * configuration (an offline source's with its offline licence's key set id).
 */
internal fun InternalSource.toMediaItem(mimeType: String?, playerConfig: PlayerConfig): MediaItem {
    val builder = MediaItem.Builder().setUri(Uri.parse(config.url)).setTag(id).setMimeType(mimeType)
    // The side-loaded subtitles, as DefaultSubtitleSourceProvider takes them: one without a url is
    // skipped, one whose MIME type neither it nor its url gives is skipped with a warning.
    builder.setSubtitleConfigurations(config.subtitleTracks.mapNotNull { track ->
        val url = track.url?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
        getSubtitleFormat(track) ?: null.also { eventSink.emitWarning(SourceWarningCode.UnsupportedCodecOrFormat, url) }
    })
    (config as? OfflineSourceConfig)?.let {
        builder.setStreamKeys(DefaultOfflineContentManager.readStreamKeys(it.trackStateFile))
    }
    config.drmConfig?.let { drm ->
        builder.setDrmConfiguration(
            MediaItem.DrmConfiguration.Builder(drm.uuid)
                .setLicenseUri(drm.licenseUrl)
                .setLicenseRequestHeaders(drm.httpHeaders ?: emptyMap())
                .setKeySetId((config as? OfflineSourceConfig)?.drmId)
                .build(),
        )
    }
    return builder.build()
}
