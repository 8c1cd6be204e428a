/*
 * Runs a Media3 `DownloadHelper` on a dedicated handler thread, so callers can create and prepare
 * it and then poll for the result. The thread and the coroutine context built on its looper are
 * created lazily. `createAndPrepareDownloadHandler` runs there, and the helper's callbacks record
 * success or failure in two volatile flags. `waitForPrepared` busy-waits on those flags, and
 * `close` cancels the context, stops the thread and releases the helper.
 */
package com.bitmovin.player.core.g1

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.bitmovin.player.core.a0.DownloadHelperFactory
import com.bitmovin.player.core.platform.DependencyCreator
import com.bitmovin.player.core.platform.TimeProvider
import com.bitmovin.player.core.platform.toMillis
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

internal class OffThreadDownloadHelper(
    private val dependencyCreator: DependencyCreator,
    private val timeProvider: TimeProvider,
) : DownloadHelper.Callback, Closeable {
    private val thread by lazy {
        dependencyCreator.createHandlerThread("OffThreadDownloadHelper").apply { start() }
    }

    private val downloadManager by lazy {
        // The `runBlocking` call below uses this as its coroutine context, which ties helper
        // creation to the handler thread.
        dependencyCreator.createDownloadManager(thread.looper)
    }

    /**
     * Volatile, because the callbacks write these flags while `waitForPrepared` reads them in a
     * loop that may run on another thread.
     */
    @Volatile
    private var prepared = false
    @Volatile
    private var prepareFailed = false

    var downloadHelper: DownloadHelper? = null
        private set

    /**
     * Clearing `prepared` makes any later `waitForPrepared` return false. Cancellation comes
     * before the thread quits and the helper is released.
     */
    override fun close() {
        prepared = false
        downloadManager.cancel()
        if (thread.isAlive) {
            thread.quit()
        }
        downloadHelper?.I()
        downloadHelper = null
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        prepared = false
        prepareFailed = true
    }

    override fun onPrepared(helper: DownloadHelper) {
        prepared = true
        prepareFailed = false
    }

    /**
     * Blocks the caller until the block finishes on the handler thread. Only the first call
     * creates and prepares a helper; later calls return that same helper, whatever arguments they
     * pass.
     */
    fun createAndPrepareDownloadHandler(
        mediaItem: MediaItem,
        mediaSource: MediaSource?,
        trackSelectorParameters: DefaultTrackSelector.Parameters =
            DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT,
        rendererCapabilities: Array<RendererCapabilities> = emptyArray(),
    ): DownloadHelper = runBlocking(downloadManager) {
        downloadHelper ?: DownloadHelperFactory.create(
            mediaItem,
            mediaSource,
            trackSelectorParameters,
            rendererCapabilities,
        ).apply {
            downloadHelper = this
            prepare(this@OffThreadDownloadHelper)
        }
    }

    /**
     * Yields in a loop until preparation succeeds, fails or the converted timeout passes. It
     * returns true only on success.
     */
    fun waitForPrepared(timeout: Double): Boolean {
        var t = timeProvider.currentTime
        while (!prepared && !prepareFailed && timeProvider.currentTime - t < timeout.toMillis()) {
            Thread.yield()
        }
        return prepared
    }
}
