/*
 * Manages one piece of offline content for a public API caller. A lazily created downloader
 * prepares the source and turns option actions into removals and requests for the content's
 * process-wide download manager. If a licence is needed first, it is fetched on a single worker
 * thread and its key set id is stored in a "drm" file inside the folder. Every listener callback
 * is posted to the main thread. deleteAll() and release() clear the downloader field, which also
 * ends any wait for preparation still running on the worker.
 */
package com.bitmovin.player.core.offline2

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.StreamKey
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.errors.SourceWarningListener
import com.bitmovin.player.core.g1.OfflineContentMapper
import com.bitmovin.player.core.g1.OfflineSourceFactory
import com.bitmovin.player.core.offline.DownloadHandlerListener
import com.bitmovin.player.core.offline.OfflineCacheFactory
import com.bitmovin.player.core.offline.OfflineDownloadManagerFactory
import com.bitmovin.player.core.offline.OfflineDownloader
import com.bitmovin.player.core.offline.options.getAllOptions
import com.bitmovin.player.core.resume.StreamKey as OfflineStreamKey
import com.bitmovin.player.core.resume.TrackStateLoaderFactory
import com.bitmovin.player.offline.OfflineContent
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The offline content of [sourceConfig] in [folder]: an [OfflineDownloader] of the content's
 * source type offers its tracks as options and turns their actions into requests of the content's
 * download manager, which downloads into the folder's cache and keeps the track state file. An
 * offline licence's key set id goes to the folder's drm file. The listener hears of it on the main
 * thread.
 */
internal class DefaultOfflineContentManager(
    private val sourceConfig: SourceConfig,
    private val folder: File,
    private val listener: OfflineContentManagerListener,
    private val context: Context,
) : OfflineContentManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single worker thread, so waits for preparation and licence fetches, renewals and releases
     * run one at a time in the order they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * The content is identified by the folder's parent path and its name, and the cache directory
     * and track state file are both derived from that content.
     */
    private val offlineContent = OfflineContent.create(folder.parent.orEmpty(), folder.name, sourceConfig)
    private val cacheDirectory = OfflineContentMapper.toMapping(offlineContent)
    private val trackStateFile = OfflineContentMapper.toStoreConfig(offlineContent)
    /**
     * The drm file holds the offline licence's key set id bytes. process() and the licence members
     * check whether it exists to decide what to do.
     */
    private val drmFile = File(folder, "drm")
    /**
     * A plain HTTP factory for the manifest, the DRM init data and the licence helpers that need
     * no extra headers. fetchLicense() builds its own factory with the DRM headers for the licence
     * helper.
     */
    private val httpFactory = DefaultHttpDataSource.Factory()
    private val userAgent = Util.getUserAgent(context, context.packageName)
    private val warningCallback = SourceWarningListener { _, _ -> }

    /** Created on first use, as it prepares the source at once. */
    @Volatile private var downloader: OfflineDownloader? = null

    /**
     * Each read goes through the factory, which returns this content's single manager and creates
     * and resumes it on first use.
     */
    private val downloadManager
        get() = OfflineDownloadManagerFactory.create(offlineContent, context, userAgent, warningCallback)

    private val downloadHandlerListener = object : DownloadHandlerListener {
        override fun onDownloadProgress(percent: Float) {
            mainHandler.post { listener.onProgress(sourceConfig, percent) }
        }

        override fun onDownloadComplete() {
            // Options are included only when a downloader exists and is ready; otherwise
            // onCompleted gets null.
            mainHandler.post { listener.onCompleted(sourceConfig, downloader?.takeIf { it.isReady() }?.getOptions()) }
        }

        override fun onDownloadStopped() {}

        override fun onDownloadError(code: OfflineErrorCode, info: String?, exception: Exception?) {
            mainHandler.post { listener.onError(sourceConfig, mapError(OfflineEvent.Error(code, info.orEmpty(), exception))) }
        }

        override fun onPause() {
            mainHandler.post { listener.onSuspended(sourceConfig) }
        }

        override fun onResume() {
            mainHandler.post { listener.onResumed(sourceConfig) }
        }
    }

    /**
     * Computed on every read by measuring everything under the folder.
     */
    override val usedStorage: Long
        get() = getFileSize(folder)

    /**
     * Reading this property starts preparation if needed and delivers the options later through
     * onOptionsAvailable on the main thread.
     */
    override val options: Unit
        get() = whenPrepared { listener.onOptionsAvailable(sourceConfig, it.getOptions()) }

    /**
     * This is null until the track state file lists at least one completed track. The built config
     * names DASH and attaches the stored key set id when the drm file exists.
     */
    override val offlineSourceConfig: OfflineSourceConfig?
        get() = if (readStreamKeys(trackStateFile).isEmpty()) null else OfflineSourceConfig(
            sourceConfig.url,
            SourceType.Dash,
            drmFile.takeIf { it.exists() }?.readBytes(),
            cacheDirectory,
            trackStateFile,
        ).also { offline -> sourceConfig.drmConfig?.let { offline.setDrmConfig(it) } }

    override val remainingOfflineLicenseDuration: DrmLicenseInformation?
        get() {
            // This is null without a DRM config or a stored key set id. Otherwise the licence is
            // queried synchronously on the calling thread.
            val drmConfig = sourceConfig.drmConfig ?: return null
            val keySetId = drmFile.takeIf { it.exists() }?.readBytes() ?: return null
            val helper = OfflineLicenseHelper.newWidevineInstance(drmConfig.licenseUrl, httpFactory, DrmSessionEventListener.EventDispatcher())
            return try {
                // The helper's pair holds the remaining licence and playback durations in seconds,
                // in that order.
                helper.getLicenseDurationRemainingSec(keySetId).let { DrmLicenseInformation(it.first, it.second) }
            } finally {
                helper.release()
            }
        }

    /**
     * Creating the downloader starts preparing the source. The listener is attached before the
     * downloader is stored in the field, so no event reaches the field's readers without a
     * listener.
     */
    private fun downloader(): OfflineDownloader = downloader
        ?: OfflineSourceFactory.createDownloader(offlineContent, userAgent, context, warningCallback).also {
            it.setDownloadHandlerListener(downloadHandlerListener)
            downloader = it
        }

    /**
     * Runs [action] on the main thread once the downloader has prepared the source; a failed preparation
     * reports its error, and a source media3 has no module for (HLS) gives no options.
     */
    private fun whenPrepared(action: (OfflineDownloader) -> Unit) {
        // If creating the downloader throws an IllegalStateException, it is posted as
        // NoOptionsAvailable and nothing waits for preparation.
        val downloader = try {
            downloader()
        } catch (e: IllegalStateException) {
            mainHandler.post { fail(OfflineErrorCode.NoOptionsAvailable, e) }
            return
        }
        executor.execute {
            // The worker polls every 10 ms until the downloader is ready or has failed, or until
            // release() or deleteAll() has swapped it out. The identity check means a stale wait
            // ends instead of spinning forever.
            while (!downloader.isReady() && !downloader.hasFailed() && this.downloader === downloader) Thread.sleep(10)
            // If preparation failed or the downloader was replaced, the wait ends without running
            // the action.
            if (downloader.isReady() && this.downloader === downloader) mainHandler.post { action(downloader) }
        }
    }

    override fun process(offlineContentOptions: OfflineContentOptions) {
        val downloader = downloader()
        val manager = downloadManager.manager
        // Removals are requested first, then new requests are built from the same options.
        downloader.getDownloadIdsToRemove(offlineContentOptions).forEach { manager.removeDownload(it) }
        val requests = downloader.createDownloadRequests(offlineContentOptions)
        // Actions are cleared only after both lists are built, so the same options object can be
        // passed again without repeating its actions.
        offlineContentOptions.getAllOptions().forEach { it.action = null }
        offlineContentOptions.thumbnailOption?.action = null
        // When there is nothing to add, for example only deletions or no actions, the caller still
        // gets onCompleted with fresh options once preparation has finished.
        if (requests.isEmpty()) {
            whenPrepared { listener.onCompleted(sourceConfig, it.getOptions()) }
        } else if (sourceConfig.drmConfig != null && !drmFile.exists()) {
            executor.execute {
                try {
                    fetchLicense()
                    // The requests are added to the manager on the main thread rather than on the
                    // worker.
                    mainHandler.post { requests.forEach { manager.addDownload(it) } }
                } catch (e: Exception) {
                    mainHandler.post { fail(OfflineErrorCode.DrmGeneral, e) }
                }
            }
        } else {
            requests.forEach { manager.addDownload(it) }
        }
    }

    /** Runs on the executor: gets the offline licence of the source's DRM config and keeps its key set id. */
    private fun fetchLicense() {
        val drmConfig = sourceConfig.drmConfig ?: return
        // Licence requests carry the DRM config's headers; a null header map means no extra
        // headers.
        val http = DefaultHttpDataSource.Factory().setDefaultRequestProperties(drmConfig.httpHeaders ?: emptyMap())
        val helper = OfflineLicenseHelper.newWidevineInstance(drmConfig.licenseUrl, http, DrmSessionEventListener.EventDispatcher())
        try {
            val old = drmFile.takeIf { it.exists() }?.readBytes()
            // A stored key set id is renewed. Otherwise the manifest's first period is loaded for
            // a format with DRM init data, and a new licence is downloaded for it. So
            // downloadLicense() on content that already has a stored licence renews that licence.
            val keySetId = if (old != null) {
                helper.renewLicense(old)
            } else {
                val format = DashUtil.loadFormatWithDrmInitData(
                    httpFactory.createDataSource(),
                    DashUtil.loadManifest(httpFactory.createDataSource(), Uri.parse(sourceConfig.url)).getPeriod(0),
                ) ?: throw IllegalStateException("The source holds no DRM init data")
                helper.downloadLicense(format)
            }
            // The folder may not exist yet before any download, so it is created before the key
            // set id is written.
            folder.mkdirs()
            // Any previous key set id is overwritten.
            drmFile.writeBytes(keySetId)
        } finally {
            helper.release()
        }
    }

    override fun `suspend`() {
        // Without a downloader no downloader event would announce the pause, so it is announced
        // directly here.
        if (downloader == null) mainHandler.post { listener.onSuspended(sourceConfig) }
        // Reading downloadManager creates and resumes the manager if none exists, then it is
        // paused.
        downloadManager.pause()
    }

    override fun resume() {
        if (downloader == null) mainHandler.post { listener.onResumed(sourceConfig) }
        downloadManager.resume()
    }

    /** Removes every download; once the download manager is idle, it is released and the folder deleted. */
    override fun deleteAll() {
        // The manager is read once because, after it is released, reading the getter again would
        // create a new one.
        val manager = downloadManager
        manager.addListener(object : DownloadManager.Listener {
            override fun onIdle(downloadManager: DownloadManager) {
                // The listener is one-shot and detaches itself on the first idle report.
                manager.removeListener(this)
                mainHandler.post {
                    // Teardown goes downloader, then manager, then cache, then folder.
                    // deleteCache() releases the SimpleCache before deleting its files.
                    downloader?.release()
                    downloader = null
                    OfflineDownloadManagerFactory.release(offlineContent)
                    OfflineCacheFactory.deleteCache(context, cacheDirectory)
                    folder.deleteRecursively()
                }
            }
        })
        // Removal starts only after the listener is attached, so the idle report that follows it
        // is not missed.
        manager.manager.removeAllDownloads()
    }

    /**
     * Both licence calls run fetchLicense(), which renews when a key set id is stored and
     * downloads a new licence otherwise.
     */
    override fun downloadLicense() = updateLicense()

    override fun renewOfflineLicense() = updateLicense()

    private fun updateLicense() {
        executor.execute {
            try {
                fetchLicense()
                mainHandler.post { listener.onDrmLicenseUpdated(sourceConfig) }
            } catch (e: Exception) {
                mainHandler.post { fail(OfflineErrorCode.DrmGeneral, e) }
            }
        }
    }

    override fun releaseLicense() {
        executor.execute {
            // Without a DRM config or a stored key set id, nothing happens and nothing is
            // reported.
            val drmConfig = sourceConfig.drmConfig ?: return@execute
            val keySetId = drmFile.takeIf { it.exists() }?.readBytes() ?: return@execute
            val helper = OfflineLicenseHelper.newWidevineInstance(drmConfig.licenseUrl, httpFactory, DrmSessionEventListener.EventDispatcher())
            try {
                helper.releaseLicense(keySetId)
                // The drm file is deleted only after a successful release; on failure it is kept
                // and DrmGeneral is reported.
                drmFile.delete()
            } catch (e: Exception) {
                mainHandler.post { fail(OfflineErrorCode.DrmGeneral, e) }
            } finally {
                helper.release()
            }
        }
    }

    /**
     * The download manager and cache are left in place. After shutdown, queued tasks still run,
     * and a pending preparation wait ends because the downloader field no longer matches.
     */
    override fun release() {
        downloader?.release()
        downloader = null
        executor.shutdown()
    }

    private fun fail(code: OfflineErrorCode, e: Throwable) =
        listener.onError(sourceConfig, mapError(OfflineEvent.Error(code, e.message.orEmpty(), e)))

    companion object {
        /** The one cache of [directory] in this process. */
        @JvmStatic
        fun cacheFor(context: Context, directory: File): Cache = OfflineCacheFactory.getCache(context, directory)

        /** The stream keys of the downloaded tracks, as a track state file lists them. */
        @JvmStatic
        fun readStreamKeys(trackStateFile: File): List<StreamKey> =
            TrackStateLoaderFactory.create(trackStateFile).load(*OfflineSourceFactory.extractors)
                .filter { it.state == Download.STATE_COMPLETED }
                .mapNotNull { (it.key as? OfflineStreamKey)?.let { key -> StreamKey(key.periodIndex, key.groupIndex, key.streamIndex) } }
    }
}
