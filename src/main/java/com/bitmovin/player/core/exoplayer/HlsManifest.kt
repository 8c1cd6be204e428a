package com.bitmovin.player.core.exoplayer

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.HlsManifest

/**
 * Null when the window holds no manifest or anything other than an HlsManifest.
 */
internal val Timeline.Window.hlsManifest: HlsManifest? get() = manifest as? HlsManifest
