/*
 * A DRM session manager provider that also exposes one DrmSessionManager directly, beside the
 * per-item get lookup.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider

internal interface CustomDrmSessionManagerProvider : DrmSessionManagerProvider {
    val drmSessionManager: DrmSessionManager

    override fun get(mediaItem: MediaItem): DrmSessionManager
}
