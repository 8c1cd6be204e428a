package com.bitmovin.player.core.offline2

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.offline.DashDownloader
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineErrorEvent
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.offline.options.AudioOptionEntry
import com.bitmovin.player.core.offline.options.OfflineContentOptionsImpl
import com.bitmovin.player.core.offline.options.OfflineStreamEntry
import com.bitmovin.player.core.offline.options.TextOptionEntry
import com.bitmovin.player.core.offline.options.VideoOptionEntry
import com.bitmovin.player.core.offline.options.getAllOptions
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Downloads the DASH source of [sourceConfig] into [folder] with media3's [DashDownloader]: the
 * segments go to a [SimpleCache] in the folder's cache directory, the stream keys of the
 * downloaded tracks to its track state file and an offline licence's key set id to its drm file.
 * Work runs on one background thread; the listener hears of it on the main thread.
 */
internal class DefaultOfflineContentManager(
    private val sourceConfig: SourceConfig,
    private val folder: File,
    private val listener: OfflineContentManagerListener,
    private val context: Context,
) : OfflineContentManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val cacheDirectory = File(folder, "cache")
    private val trackStateFile = File(folder, "tracks")
    private val drmFile = File(folder, "drm")
    private val httpFactory = DefaultHttpDataSource.Factory()

    @Volatile private var downloader: DashDownloader? = null
    @Volatile private var pending: List<StreamKey>? = null
    @Volatile private var suspended = false

    override val usedStorage: Long
        get() = getFileSize(folder)

    override val options: Unit
        get() {
            executor.execute {
                val result = runCatching { loadOptions() }
                mainHandler.post {
                    result.onSuccess { listener.onOptionsAvailable(sourceConfig, it) }
                        .onFailure { fail(OfflineErrorCode.NoOptionsAvailable, it) }
                }
            }
        }

    override val offlineSourceConfig: OfflineSourceConfig?
        get() = if (downloadedKeys().isEmpty()) null else OfflineSourceConfig(
            sourceConfig.url,
            SourceType.Dash,
            drmFile.takeIf { it.exists() }?.readBytes(),
            cacheDirectory,
            trackStateFile,
        ).also { offline -> sourceConfig.drmConfig?.let { offline.setDrmConfig(it) } }

    override val remainingOfflineLicenseDuration: DrmLicenseInformation?
        get() {
            val drmConfig = sourceConfig.drmConfig ?: return null
            val keySetId = drmFile.takeIf { it.exists() }?.readBytes() ?: return null
            val helper = OfflineLicenseHelper.newWidevineInstance(drmConfig.licenseUrl, httpFactory, DrmSessionEventListener.EventDispatcher())
            return try {
                helper.getLicenseDurationRemainingSec(keySetId).let { DrmLicenseInformation(it.first, it.second) }
            } finally {
                helper.release()
            }
        }

    /** The DASH manifest's representations as options, each with its stream key and download state. */
    private fun loadOptions(): OfflineContentOptions {
        val manifest = DashUtil.loadManifest(httpFactory.createDataSource(), Uri.parse(sourceConfig.url))
        val downloaded = downloadedKeys()
        val video = mutableListOf<VideoOptionEntry>()
        val audio = mutableListOf<AudioOptionEntry>()
        val text = mutableListOf<TextOptionEntry>()
        for (periodIndex in 0 until manifest.periodCount) {
            manifest.getPeriod(periodIndex).adaptationSets.forEachIndexed { groupIndex, set ->
                set.representations.forEachIndexed { index, representation ->
                    val f = representation.format
                    val key = StreamKey(periodIndex, groupIndex, index)
                    val state = if (key in downloaded) OfflineOptionEntryState.Downloaded else OfflineOptionEntryState.NotDownloaded
                    val id = f.id ?: "$periodIndex/$groupIndex/$index"
                    when (set.type) {
                        C.TRACK_TYPE_VIDEO -> video += VideoOptionEntry(
                            id, f.bitrate, f.containerMimeType, f.codecs, f.language, f.width, f.height, f.frameRate, key, state,
                        )
                        C.TRACK_TYPE_AUDIO -> audio += AudioOptionEntry(
                            id, f.bitrate, f.containerMimeType, f.codecs, f.language, f.channelCount, f.sampleRate, key, state,
                        )
                        C.TRACK_TYPE_TEXT -> text += TextOptionEntry(
                            id, f.bitrate, f.sampleMimeType ?: f.containerMimeType.orEmpty(), f.codecs, f.language, key, state)
                    }
                }
            }
        }
        return OfflineContentOptionsImpl(video, audio, text, null)
    }

    private fun downloadedKeys(): List<StreamKey> = readStreamKeys(trackStateFile)

    private fun writeKeys(keys: List<StreamKey>) {
        folder.mkdirs()
        trackStateFile.writeText(keys.joinToString("\n") { "${it.periodIndex},${it.groupIndex},${it.streamIndex}" })
    }

    private fun dashDownloader(keys: List<StreamKey>) = DashDownloader(
        MediaItem.Builder().setUri(sourceConfig.url).setStreamKeys(keys).build(),
        CacheDataSource.Factory().setCache(cacheFor(context, cacheDirectory)).setUpstreamDataSourceFactory(httpFactory),
    )

    override fun process(offlineContentOptions: OfflineContentOptions) {
        val entries = offlineContentOptions.getAllOptions().filterIsInstance<OfflineStreamEntry>()
        val toDelete = entries.filter { it.action == OfflineOptionEntryAction.Delete }.map { it.streamKey }
        val toDownload = entries.filter { it.action == OfflineOptionEntryAction.Download }.map { it.streamKey }
        executor.execute {
            if (toDelete.isNotEmpty()) {
                runCatching { dashDownloader(toDelete).remove() }
                writeKeys(downloadedKeys() - toDelete.toSet())
            }
            val keys = (downloadedKeys() + toDownload).distinct()
            if (toDownload.isNotEmpty()) {
                download(keys)
            } else {
                mainHandler.post { listener.onCompleted(sourceConfig, runCatching { loadOptions() }.getOrNull()) }
            }
        }
        entries.forEach { it.action = null }
    }

    /** Runs on the executor: downloads [keys] and marks them downloaded, unless suspended first. */
    private fun download(keys: List<StreamKey>) {
        pending = keys
        if (suspended) return
        if (sourceConfig.drmConfig != null && !drmFile.exists()) fetchLicense()
        val task = dashDownloader(keys)
        downloader = task
        try {
            task.download { _, _, percent ->
                if (percent != C.PERCENTAGE_UNSET.toFloat()) mainHandler.post { listener.onProgress(sourceConfig, percent) }
            }
            writeKeys(keys)
            pending = null
            val options = runCatching { loadOptions() }.getOrNull()
            mainHandler.post { listener.onCompleted(sourceConfig, options) }
        } catch (e: InterruptedException) {
            // Suspended: pending stays for resume.
        } catch (e: Exception) {
            if (!suspended) mainHandler.post { fail(OfflineErrorCode.DownloadFailed, e) }
        } finally {
            downloader = null
        }
    }

    /** Runs on the executor: gets the offline licence of the source's DRM config and keeps its key set id. */
    private fun fetchLicense() {
        val drmConfig = sourceConfig.drmConfig ?: return
        val http = DefaultHttpDataSource.Factory().setDefaultRequestProperties(drmConfig.httpHeaders ?: emptyMap())
        val helper = OfflineLicenseHelper.newWidevineInstance(drmConfig.licenseUrl, http, DrmSessionEventListener.EventDispatcher())
        try {
            val old = drmFile.takeIf { it.exists() }?.readBytes()
            val keySetId = if (old != null) {
                helper.renewLicense(old)
            } else {
                val format = DashUtil.loadFormatWithDrmInitData(
                    httpFactory.createDataSource(),
                    DashUtil.loadManifest(httpFactory.createDataSource(), Uri.parse(sourceConfig.url)).getPeriod(0),
                ) ?: throw IllegalStateException("The source holds no DRM init data")
                helper.downloadLicense(format)
            }
            folder.mkdirs()
            drmFile.writeBytes(keySetId)
        } finally {
            helper.release()
        }
    }

    override fun `suspend`() {
        suspended = true
        downloader?.cancel()
        mainHandler.post { listener.onSuspended(sourceConfig) }
    }

    override fun resume() {
        suspended = false
        mainHandler.post { listener.onResumed(sourceConfig) }
        pending?.let { keys -> executor.execute { download(keys) } }
    }

    override fun deleteAll() {
        downloader?.cancel()
        pending = null
        executor.execute {
            runCatching { dashDownloader(downloadedKeys()).remove() }
            releaseCache(cacheDirectory)
            folder.deleteRecursively()
        }
    }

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
            val drmConfig = sourceConfig.drmConfig ?: return@execute
            val keySetId = drmFile.takeIf { it.exists() }?.readBytes() ?: return@execute
            val helper = OfflineLicenseHelper.newWidevineInstance(drmConfig.licenseUrl, httpFactory, DrmSessionEventListener.EventDispatcher())
            try {
                helper.releaseLicense(keySetId)
                drmFile.delete()
            } catch (e: Exception) {
                mainHandler.post { fail(OfflineErrorCode.DrmGeneral, e) }
            } finally {
                helper.release()
            }
        }
    }

    override fun release() {
        downloader?.cancel()
        executor.shutdown()
    }

    private fun fail(code: OfflineErrorCode, e: Throwable) =
        listener.onError(sourceConfig, OfflineErrorEvent(code, e.message.orEmpty(), e))

    companion object {
        private val caches = HashMap<String, SimpleCache>()

        /** The one cache of [directory] in this process (a SimpleCache locks its folder). */
        @JvmStatic
        fun cacheFor(context: Context, directory: File): SimpleCache = synchronized(caches) {
            caches.getOrPut(directory.absolutePath) {
                SimpleCache(directory, NoOpCacheEvictor(), StandaloneDatabaseProvider(context.applicationContext ?: context))
            }
        }

        /** The stream keys of the downloaded tracks, as a track state file lists them. */
        @JvmStatic
        fun readStreamKeys(trackStateFile: File): List<StreamKey> = if (!trackStateFile.exists()) emptyList() else
            trackStateFile.readLines().filter { it.isNotBlank() }.map { line ->
                line.split(",").map { it.trim().toInt() }.let { StreamKey(it[0], it[1], it[2]) }
            }

        private fun releaseCache(directory: File) = synchronized(caches) {
            caches.remove(directory.absolutePath)?.release()
        }
    }
}
