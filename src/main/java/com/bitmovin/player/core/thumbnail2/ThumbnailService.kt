package com.bitmovin.player.core.thumbnail2

import androidx.media3.common.Timeline
import com.bitmovin.player.api.TweaksConfig
import y9.b_2

internal val logger = b_2.i(DefaultThumbnailService::class.java)

/**
 * At present only live sources are skipped, and only when parsing for live is not enabled in the
 * tweaks config.
 */
internal fun shouldSkipImageParsing(
    window: Timeline.Window,
    config: TweaksConfig
): Boolean {
    return shouldSkipLiveImagePlaylist(window, config)
}

/**
 * Suppress IMP thumbnail loading for live sources unless enabled in the tweaks config.
 */
private fun shouldSkipLiveImagePlaylist(
    window: Timeline.Window,
    tweaksConfig: TweaksConfig
) = window.isLive && !tweaksConfig.enableImageMediaPlaylistThumbnailParsingForLive
