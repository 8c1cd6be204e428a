package com.bitmovin.player.core.offline

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.core.download.OfflineDownloadManager
import java.util.Collections

/**
 * While tracking, reports every [interval] ms the mean percentage downloaded of the downloads
 * whose ids it holds (100 only for a completed one); it stops by itself once it holds none.
 */
internal class ProgressReporter(
    private val downloadManager: OfflineDownloadManager,
    private val interval: Long,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val entries: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    private var callback: ((Float) -> Unit)? = null
    @Volatile private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (!hasEntries()) {
                running = false
                return
            }
            callback?.invoke(getProgress().toFloat())
            if (running) handler.postDelayed(this, interval)
        }
    }

    fun setCallback(callback: ((Float) -> Unit)?) {
        this.callback = callback
    }

    fun addEntry(id: String) {
        entries.add(id)
    }

    fun removeEntry(id: String) {
        entries.remove(id)
    }

    fun hasEntries(): Boolean = entries.isNotEmpty()

    fun clearEntries() = entries.clear()

    /** The mean percentage of the held downloads; 0 when it holds none. */
    fun getProgress(): Double {
        val ids = synchronized(entries) { entries.toList() }
        if (ids.isEmpty()) return 0.0
        val current = downloadManager.currentDownloads.associateBy { it.request.id }
        return ids.map { id ->
            val download = current[id] ?: downloadManager.downloadIndex.getDownload(id)
            when {
                download == null -> 0f
                download.state == Download.STATE_COMPLETED -> 100f
                download.percentDownloaded == C.PERCENTAGE_UNSET.toFloat() -> 0f
                // All bytes may be in before media3 marks the download completed.
                else -> minOf(download.percentDownloaded, 99f)
            }
        }.average()
    }

    fun startTracking() {
        if (running) return
        running = true
        handler.post(tick)
    }

    fun keepTracking() = startTracking()

    fun stopTracking() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun isRunning(): Boolean = running

    fun release() {
        stopTracking()
        callback = null
    }
}

internal object ProgressReporterFactory {
    @JvmStatic
    fun create(downloadManager: OfflineDownloadManager, interval: Long) = ProgressReporter(downloadManager, interval)
}
