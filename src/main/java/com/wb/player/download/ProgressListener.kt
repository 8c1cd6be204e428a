/*
 * Callbacks for download progress, errors, DRM updates and cancellation, each keyed by asset id.
 */
package com.wb.player.download

import com.bitmovin.player.api.source.SourceConfig

interface ProgressListener {
    fun onProgress(assetId: Long, sourceItem: SourceConfig, progress: Float)
    fun onError(assetId: Long, sourceItem: SourceConfig?)
    fun onDrmUpdated(assetId: Long)
    fun onCancel(assetId: Long)
}
