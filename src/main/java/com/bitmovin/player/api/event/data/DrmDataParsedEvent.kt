package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.drm.DrmData

/**
 * Emitted once the DRM Data is available.
 */
class DrmDataParsedEvent(val data: DrmData) : BitmovinPlayerEvent()
