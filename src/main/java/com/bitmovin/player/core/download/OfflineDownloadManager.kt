/*
 * Wraps a media3 DownloadManager, passing its index, downloads, initialization state and listeners
 * straight through. It also keeps its own list of lifecycle listeners that hear pause and resume.
 * Those listeners are called in order after the manager call returns, on the caller's thread.
 */
package com.bitmovin.player.core.download

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import java.util.concurrent.CopyOnWriteArrayList

/** The media3 [DownloadManager] of one offline content, telling its lifecycle listeners when it pauses and resumes. */
internal class OfflineDownloadManager(val manager: DownloadManager) {
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without a
     * ConcurrentModificationException. The loop that is running keeps using the earlier snapshot.
     */
    private val lifecycleListeners = CopyOnWriteArrayList<LifecycleListener>()

    val downloadIndex: DownloadIndex
        get() = manager.downloadIndex

    val currentDownloads: List<Download>
        get() = manager.currentDownloads

    val isInitialized: Boolean
        get() = manager.isInitialized

    fun addListener(listener: DownloadManager.Listener) = manager.addListener(listener)

    fun removeListener(listener: DownloadManager.Listener) = manager.removeListener(listener)

    fun addLifecycleListener(listener: LifecycleListener) {
        lifecycleListeners.add(listener)
    }

    fun removeLifecycleListener(listener: LifecycleListener) {
        lifecycleListeners.remove(listener)
    }

    fun pause() {
        manager.pauseDownloads()
        lifecycleListeners.forEach { it.onPause() }
    }

    fun resume() {
        manager.resumeDownloads()
        lifecycleListeners.forEach { it.onResume() }
    }
}
