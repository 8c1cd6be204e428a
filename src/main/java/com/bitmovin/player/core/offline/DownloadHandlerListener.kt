package com.bitmovin.player.core.offline

import com.bitmovin.player.api.deficiency.OfflineErrorCode

/** Hears how the downloads of an [OfflineDownloader] go. */
internal interface DownloadHandlerListener {
    fun onDownloadProgress(percent: Float)
    fun onDownloadComplete()
    fun onDownloadStopped()
    fun onDownloadError(code: OfflineErrorCode, info: String?, exception: Exception?)
    fun onPause()
    fun onResume()
}
