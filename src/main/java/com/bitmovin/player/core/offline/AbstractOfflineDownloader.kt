/*
 * Downloads one piece of offline content by wiring a cache-backed HTTP source, a download helper,
 * a track-state store and an offline download manager, and reports progress, completion, pause and
 * errors to one listener. The constructor starts a handler thread, posts helper preparation to it,
 * and calls the subclass's prepareDownload last. Once the helper is prepared, initialize reads the
 * stored track states and replays the download index through the manager listener, and it marks
 * the downloader ready only if the index read succeeds. Manager events go through lock-guarded
 * handlers into overridable hooks that feed the progress reporter, whose callback forwards
 * percentages to the listener. Event handlers hold the read lock and release holds the write lock,
 * so any handler that starts after release returns early.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.g1.OfflineContentMapper
import com.bitmovin.player.core.g1.OfflineSourceFactory
import com.bitmovin.player.core.g1.resolverFor
import com.bitmovin.player.core.download.LifecycleListener
import com.bitmovin.player.core.download.OfflineDownloadManager
import com.bitmovin.player.core.errors.SourceWarningListener
import com.bitmovin.player.core.offline.options.ThumbnailOptionEntry
import com.bitmovin.player.core.resume.TrackState
import com.bitmovin.player.core.resume.TrackStateLoader
import com.bitmovin.player.core.resume.TrackStateLoaderFactory
import com.bitmovin.player.core.resume.WebVttTrackHandler
import com.bitmovin.player.core.platform.StreamFormat
import com.bitmovin.player.core.util.UriUtil
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * downloadType is kept only for subclasses, and warningCallback is passed only to the download
 * manager factory.
 */
internal abstract class AbstractOfflineDownloader(
    protected val offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    protected val downloadType: String,
    warningCallback: SourceWarningListener,
) : OfflineDownloader {

    private val dataSourceFactory: DataSource.Factory
    /**
     * Wraps the plain HTTP factory with the content's cache, and this wrapped factory is the one
     * handed to createDownloadHelper.
     */
    private val downloadCache: CacheDataSource.Factory
    protected val uri: Uri
    protected val downloadHelper: DownloadHelper
    private val fileStore: TrackStateLoader
    /**
     * Event handlers and initialize take the read lock and may run together, while release takes
     * the write lock and waits for them to finish.
     */
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    private var listener: DownloadHandlerListener? = null
    /**
     * Set only at the end of a successful initialize, and cleared again by a prepare error.
     */
    private var ready: Boolean = false
    /**
     * Set by a failed index read or a prepare error, and reset at the start of initialize.
     */
    private var failed: Boolean = false
    /**
     * Starts false, so an onResume that arrives before any onPause is ignored.
     */
    private var paused: Boolean = false
    private var released: Boolean = false

    /**
     * The state reported for the thumbnail option, set from a WebVtt track state or from a
     * download's state.
     */
    protected var state: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded

    private val downloadManager: OfflineDownloadManager
    protected val progressReporter: ProgressReporter
    private val handlerThread: HandlerThread
    private val handler: Handler

    private val lifecycleListener = object : LifecycleListener {
        override fun onResume() {
            this@AbstractOfflineDownloader.onResume()
        }

        override fun onPause() {
            this@AbstractOfflineDownloader.onPause()
        }
    }

    /**
     * Also called directly by loadDownloadIndex, so stored downloads take the same path as live
     * events: failed ones reach onDownloadFailed and all others reach onDownloadChanged.
     */
    private val downloadManagerListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?,
        ) {
            if (download.state == Download.STATE_FAILED) {
                handleDownloadFailed(download, finalException)
            } else {
                handleDownloadChanged(download)
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            handleDownloadUpdate(download)
        }

        override fun onInitialized(downloadManager: DownloadManager) {
            refreshIfReady()
        }
    }

    /**
     * At 100 or above, the listener receives the progress value first, then completion, and the
     * reporter's entries are then cleared.
     */
    private val progressCallback: (Float) -> Unit = { progress ->
        onDownloadProgress(progress)

        if (progress >= 100f) {
            onDownloadComplete()
            progressReporter.clearEntries()
        }
    }

    private val prepareCallback = object : DownloadHelper.Callback {
        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            onError(e)
        }

        override fun onPrepared(helper: DownloadHelper) {
            initialize()
        }
    }

    init {
        dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)

        downloadCache = CacheDataSource.Factory().apply {
            // The cache instance is chosen from the mapping of this content.
            setCache(OfflineCacheFactory.getCache(context, OfflineContentMapper.toMapping(offlineContent)))
            setUpstreamDataSourceFactory(dataSourceFactory)
            // When the content has a resource identifier callback, cache keys come from its
            // resolver instead of the default key factory.
            offlineContent.resourceIdentifierCallback?.let { callback ->
                setCacheKeyFactory(resolverFor(callback)::invoke)
            }
        }

        uri = UriUtil.toUri(offlineContent.sourceConfig.url)
        // createDownloadHelper runs inside the base constructor, before subclass property
        // initializers have run, so it must not rely on subclass fields; the same holds for
        // prepareDownload.
        downloadHelper = createDownloadHelper(downloadCache, context)
        fileStore = TrackStateLoaderFactory.create(OfflineContentMapper.toStoreConfig(offlineContent))

        state = OfflineOptionEntryState.NotDownloaded
        downloadManager = OfflineDownloadManagerFactory.create(offlineContent, context, userAgent, warningCallback)
        progressReporter = ProgressReporterFactory.create(downloadManager, 1000L)

        // Helper preparation, track-state loading and progress dispatch all run on this one
        // thread, in the order they are posted.
        handlerThread = HandlerThread("trackStateIOHandler")
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        // Both listeners are registered before preparation is posted, so no manager event can
        // arrive before they are in place.
        downloadManager.addLifecycleListener(lifecycleListener)
        downloadManager.addListener(downloadManagerListener)

        progressReporter.setCallback(progressCallback)

        handler.post {
            downloadHelper.prepare(prepareCallback)
        }

        prepareDownload()
    }

    private fun readTrackStates() {
        val tracks: Array<TrackState> = try {
            // On an IOException the error carries the store file's path and onTrackStatesLoaded is
            // skipped, but failed stays false, so initialize can still become ready.
            fileStore.load(*OfflineSourceFactory.extractors)
        } catch (e: IOException) {
            sendError(OfflineErrorCode.FileAccessDenied, fileStore.file.absolutePath)
            return
        }

        onTrackStatesLoaded(tracks)
    }

    private fun loadDownloadIndex() {
        try {
            // The cursor is closed by use; each stored download is replayed with a null exception,
            // and the handlers take the read lock again, which a ReentrantReadWriteLock allows on
            // the same thread.
            downloadManager.downloadIndex.getDownloads().use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        downloadManagerListener.onDownloadChanged(downloadManager.manager, cursor.download, null)
                    } while (cursor.moveToNext())
                }
            }
        } catch (exception: IOException) {
            // A failure to read the index is reported as an error and the downloader does not
            // become ready.
            exception.printStackTrace()
            // Makes initialize return before setting ready.
            failed = true
            sendError(OfflineErrorCode.General, exception.localizedMessage, exception)
        }
    }

    private fun postDownloadDispatch() {
        handler.post {
            // Tracking restarts only when the reporter already shows some progress, for example
            // after an app restart with a partly finished download.
            if (progressReporter.getProgress() > 0.0) {
                startProgressTracking()
            }
        }
    }

    /**
     * Runs once the download helper is prepared: loads the stored track states and the download index.
     */
    private fun initialize() {
        // Runs under the read lock so release cannot tear down the helper or reporter midway.
        lock.read {
            if (released) return

            // Subclass hook that runs before failed is reset and before any state is read.
            onBeforeInitialize()

            failed = false
            readTrackStates()
            loadDownloadIndex()
            if (failed) return

            ready = true
            failed = false

            // If the manager is not initialized yet, its later onInitialized calls refreshIfReady,
            // which then posts this same dispatch.
            if (downloadManager.isInitialized) {
                postDownloadDispatch()
            }
        }
    }

    protected fun refreshIfReady() {
        lock.read {
            if (released) return

            // Before initialize completes, ready is false and nothing is posted; initialize does
            // the dispatch itself.
            if (isReady()) {
                postDownloadDispatch()
            }
        }
    }

    /**
     * Returns the thumbnail option if a thumbnail track is available, null otherwise.
     *
     * @return The thumbnail option
     */
    fun getThumbnailState(): ThumbnailOptionEntry? {
        // The inner return exits the function, and the entry carries the current state; without a
        // thumbnail track the result is null.
        return offlineContent.sourceConfig.thumbnailTrack?.let { thumbnailTrack ->
            return ThumbnailOptionEntry(thumbnailTrack.id, state = state)
        }
    }

    protected fun resetState(): Boolean {
        val currentState = state
        state = OfflineOptionEntryState.NotDownloaded

        // True only when the state was something other than NotDownloaded before the reset.
        return currentState != state
    }

    /**
     * Starts the timer that is updating the download progress.
     */
    open fun startProgressTracking() {
        progressReporter.startTracking()
    }

    protected fun onDownloadComplete() {
        listener?.onDownloadComplete()
    }

    protected fun onDownloadStopped() {
        listener?.onDownloadStopped()
    }

    override fun release() {
        lock.write {
            if (released) return

            // Every handler, initialize and onError check this flag under the read lock and return
            // early once it is set.
            released = true
            // Cleared first so teardown triggers no listener callbacks.
            listener = null

            downloadManager.removeListener(downloadManagerListener)
            downloadManager.removeLifecycleListener(lifecycleListener)

            progressReporter.setCallback(null)
            progressReporter.clearEntries()
            progressReporter.release()
            downloadHelper.release()

            // Drops any pending preparation or dispatch posts before the thread quits.
            handler.removeCallbacksAndMessages(null)
            handlerThread.quit()
        }
    }

    protected fun onResume() {
        // Repeated resumes are ignored; the listener is told only on a change from paused.
        if (!paused) return

        paused = false
        listener?.onResume()
    }

    protected fun onPause() {
        if (paused) return

        paused = true
        listener?.onPause()
    }

    private fun handleDownloadChanged(download: Download) {
        lock.read {
            if (released) return
            onDownloadChanged(download)
        }
    }

    private fun handleDownloadUpdate(download: Download) {
        lock.read {
            if (released) return
            onDownloadRemoved(download)
        }
    }

    protected open fun onDownloadChanged(download: Download) = updateDownloadState(download)

    protected open fun onDownloadRemoved(download: Download) = removeDownloadEntry(download)

    /**
     * Tracks the progress of the given download and keeps or restarts the progress timer.
     *
     * @param download The media3 download
     */
    protected open fun updateDownloadState(download: Download) {
        // Only queued, downloading and removing downloads add an entry; completed, stopped or
        // failed ones add none.
        when (download.state) {
            Download.STATE_QUEUED, Download.STATE_DOWNLOADING, Download.STATE_REMOVING,
            -> {
                val id = download.request.id
                progressReporter.addEntry(id)
            }
        }

        // With entries present the timer keeps running; with none, it is stopped and started
        // again, which restarts it.
        if (progressReporter.hasEntries()) {
            progressReporter.keepTracking()
        } else {
            progressReporter.stopTracking()
            progressReporter.startTracking()
        }
    }

    protected open fun removeDownloadEntry(download: Download) {
        val id = download.request.id
        // Once the last entry is removed the timer stops and is not restarted here.
        progressReporter.removeEntry(id)

        // If there are no more stream downloads, stop the timer
        if (!progressReporter.hasEntries()) {
            progressReporter.stopTracking()
        }
    }

    protected open fun onDownloadFailed(
        download: Download,
        finalException: Exception?,
    ) {
        // Any reason other than 1001 is reported as DownloadFailed with the exception's message,
        // which may be null.
        when (download.failureReason) {
            // failure reason for insufficient storage
            1001 -> {
                sendError(OfflineErrorCode.InsufficientStorage)
            }
            else -> {
                sendError(
                    code = OfflineErrorCode.DownloadFailed,
                    info = finalException?.message,
                    exception = finalException,
                )
            }
        }
    }

    private fun handleDownloadFailed(download: Download, finalException: Exception?) {
        lock.read {
            if (released) return
            onDownloadFailed(download, finalException)
        }
    }

    protected abstract fun prepareDownload()

    protected abstract fun createDownloadHelper(
        dataSourceFactory: DataSource.Factory,
        context: Context,
    ): DownloadHelper

    protected abstract fun onTrackStatesLoaded(trackStates: Array<TrackState>)

    override fun hasFailed(): Boolean = failed

    override fun isReady(): Boolean = ready

    /**
     * Returns the id made from the "thumb" postfix and this content only when a thumbnail track exists and its option asks for
     * deletion. In every other case the list is empty, including when the option has no action.
     */
    override fun getThumbnailOptionIds(offlineContentOptions: OfflineContentOptions): List<String> {
        val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack

        offlineContentOptions.thumbnailOption?.let { thumbnailOption ->
            if (thumbnailTrack != null) {
                // An option without an action yields no ids.
                thumbnailOption.action ?: return listOf()
                // A Download or other non-Delete action yields an empty list here;
                // getThumbnailRequests handles the Download case.
                return if (thumbnailOption.action == OfflineOptionEntryAction.Delete) listOf(createDownloadId("thumb")) else listOf()
            }
        }

        return listOf()
    }

    override fun getThumbnailRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val thumbnailTrack = offlineContent.sourceConfig.thumbnailTrack

        offlineContentOptions.thumbnailOption?.let { thumbnailOption ->
            if (thumbnailTrack != null) {
                // An option without an action yields no requests, as it does for removal ids.
                thumbnailOption.action ?: return listOf()
                // A request is built only for the Download action. It uses an ID made from the
                // "thumb" postfix and this content, and passes the WebVTT MIME type to the builder.
                return if (thumbnailOption.action == OfflineOptionEntryAction.Download) {
                    listOf(
                        DownloadRequest.Builder(
                            createDownloadId("thumb"),
                            Uri.parse(thumbnailTrack.url),
                        )
                            .setMimeType(StreamFormat.SubtitleFormat.WebVtt.mimeType)
                            .build(),
                    )
                } else {
                    listOf()
                }
            }
        }

        return listOf()
    }

    /** The base requests: the thumbnail track's. */
    override fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> =
        getThumbnailRequests(offlineContentOptions)

    /** The base ids to remove: the thumbnail track's. */
    override fun getDownloadIdsToRemove(offlineContentOptions: OfflineContentOptions): List<String> =
        getThumbnailOptionIds(offlineContentOptions)

    /**
     * Replaces any earlier listener; release clears it, and every notification is dropped while it
     * is null.
     */
    override fun setDownloadHandlerListener(downloadHandlerListener: DownloadHandlerListener) {
        listener = downloadHandlerListener
    }

    protected fun updateFromTrackState(trackState: TrackState): Boolean {
        // Only a track state keyed by a WebVtt handler updates the state; the return value tells
        // the caller whether this track state was used.
        return if (trackState.key is WebVttTrackHandler) {
            state = trackState.state.toOfflineState()
            true
        } else {
            false
        }
    }

    protected fun updateStateFromDownload(download: Download): Boolean {
        val currentState = state
        // The new state depends on both the current state and the download's state; the return
        // value is true only when it changed.
        state = currentState.toOfflineState(download.state)

        return currentState != state
    }

    /**
     * Called for a helper preparation error, so initialize never runs and the downloader stays not
     * ready and failed.
     */
    private fun onError(exception: Exception) {
        lock.read {
            if (released) return

            ready = false
            failed = true
            sendError(OfflineErrorCode.General, exception.localizedMessage, exception)
        }
    }

    protected fun onDownloadProgress(percent: Float) {
        listener?.onDownloadProgress(percent)
    }

    protected fun sendError(code: OfflineErrorCode, info: String? = null, exception: Exception? = null) {
        listener?.onDownloadError(code, info, exception)
    }

    /**
     * The id combines the stream key's own id with this content, matching how the thumbnail id is
     * built from "thumb".
     */
    protected fun getStreamKeyId(streamKey: StreamKey): String {
        return createDownloadId(streamKey.toStreamKeyId())
    }

    private fun createDownloadId(postfix: String): String {
        return buildDownloadId(postfix, offlineContent)
    }

    /**
     * Runs under the read lock at the start of initialize.
     */
    protected open fun onBeforeInitialize() {
        // no op
    }
}
