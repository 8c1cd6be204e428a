package com.bitmovin.player.core.offline

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.bitmovin.player.core.download.OfflineDownloadManager
import com.bitmovin.player.core.errors.SourceWarningListener
import com.bitmovin.player.core.g1.OfflineContentMapper
import com.bitmovin.player.core.offline2.OfflineDownloadDispatcher
import com.bitmovin.player.offline.OfflineContent

/**
 * The one download manager of each offline content in this process. It downloads into the
 * content's cache, keeps its downloads in an index of its own and has the content's track states
 * follow them.
 */
internal object OfflineDownloadManagerFactory {
    private val managers = HashMap<String, OfflineDownloadManager>()
    private val dispatcher by lazy {
        OfflineDownloadDispatcher(Handler(HandlerThread("trackStateIOHandler").apply { start() }.looper))
    }

    @JvmStatic
    fun create(
        offlineContent: OfflineContent,
        context: Context,
        userAgent: String,
        warningCallback: SourceWarningListener,
    ): OfflineDownloadManager = synchronized(managers) {
        val cacheDirectory = OfflineContentMapper.toMapping(offlineContent)
        managers.getOrPut(cacheDirectory.absolutePath) {
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(OfflineCacheFactory.getCache(context, cacheDirectory))
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent(userAgent))
            val downloadIndex = DefaultDownloadIndex(
                OfflineCacheFactory.getDatabaseProvider(context),
                Integer.toHexString(cacheDirectory.absolutePath.hashCode()),
            )
            val manager = DownloadManager(context, downloadIndex, DefaultDownloaderFactory(cacheDataSourceFactory, Runnable::run))
            manager.addListener(object : DownloadManager.Listener {
                override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                    dispatcher.updateTrackStates(offlineContent, download)
                }

                override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                    dispatcher.removeDownloadedTracks(offlineContent, download)
                }
            })
            // A media3 download manager starts paused; with no download service to resume it, it resumes here.
            manager.resumeDownloads()
            OfflineDownloadManager(manager)
        }
    }

    /** Releases the download manager of [offlineContent], if there is one. */
    @JvmStatic
    fun release(offlineContent: OfflineContent) = synchronized(managers) {
        managers.remove(OfflineContentMapper.toMapping(offlineContent).absolutePath)?.manager?.release()
    }
}
