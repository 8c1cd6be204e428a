package com.bitmovin.player.core.download

/** Hears the downloads of an [OfflineDownloadManager] being paused and resumed. */
internal interface LifecycleListener {
    fun onResume()
    fun onPause()
}
