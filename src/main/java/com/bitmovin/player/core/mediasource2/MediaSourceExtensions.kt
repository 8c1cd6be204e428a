package com.bitmovin.player.core.mediasource2

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.mediasource.MediaSourceListener
import com.bitmovin.player.core.mediasource.ManagedMediaSource
import com.bitmovin.player.core.mediasource.MediaPeriodManager
import com.bitmovin.player.core.util.MimeTypeUtils
import com.bitmovin.player.core.util.toMediaItem

/**
 * Merges [mediaSource] and the list of [sources] to a new media source containing all sources.
 * @return If the list of [sources] is empty, return the original [mediaSource] param.
 * If it contains some items, returns a new media source containing all sources.
 */
internal fun mergeSources(mediaSource: MediaSource, sources: List<MediaSource>): MediaSource {
    if (sources.isEmpty()) return mediaSource
    // mediaSource is placed first, and MergingMediaSource takes its timeline from the first child.
    return MergingMediaSource(
        mediaSource,
        *sources.toTypedArray(),
    )
}

internal fun InternalSource.createMediaItem(playerConfig: PlayerConfig): MediaItem {
    // The MIME type is derived from the source config and passed to toMediaItem along with the
    // player config.
    return toMediaItem(MimeTypeUtils.getMimeType(config), playerConfig)
}

internal fun MediaSource.createListenedSource(mediaSourceListener: MediaSourceListener): ManagedMediaSource {
    // The same listener is given to both the period manager and the wrapping source, so both
    // report to one place.
    val mediaPeriodManager = MediaPeriodManager(this, mediaSourceListener, false)
    return ManagedMediaSource(this, mediaPeriodManager, mediaSourceListener)
}
