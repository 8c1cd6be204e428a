package com.bitmovin.player.core.mediasource2

import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource

/**
 * Represents a factory for creating DRM media sources.
 */
internal interface DrmMediaSourceFactory {
    /**
     * The DRM session manager provider is supplied on each call, not at construction.
     */
    fun createMediaSource(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource
}
