/*
 * A singleton that drives offline video downloads through Bitmovin's OfflineContentManager and
 * also receives that manager's callbacks. prepareDownload adds a PENDING item to an in-memory list
 * and fetches source data. onOptionsAvailable then picks a video rendition and calls
 * startDownload. onProgress updates the item's state, and onCompleted hands it to finishDownload,
 * which saves it in DownloadPreferences and drops it from the list. So an item lives either in the
 * list (in progress) or in preferences (saved). Callbacks find their item by SourceConfig
 * identity, and init must run before any method that touches appContext.
 */
package com.wb.player.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.exception.IllegalOperationException
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bumptech.glide.Glide
import com.wb.brainiac.BrainiacClient
import com.wb.file_download.DownloadState
import com.wb.player.extensions.ifNotNull
import com.wb.player.pref.DownloadPreferences
import com.wb.player.source.SourceProvider
import com.wb.player.source.SourceProviderApi
import com.wb.player.view.LoadingDialog
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.math.RoundingMode
import timber.log.Timber

/**
 * The object keeps a Context for its lifetime; init stores the application context rather than the
 * caller's.
 */
@SuppressLint("StaticFieldLeak")
object DownloadManager : OfflineContentManagerListener {

    /**
     * Shared by every later download: prepareDownload overwrites it when given a non-null value,
     * and onOptionsAvailable parses it with toInt, so it must stay a numeric string.
     */
    var preferredVideoHeight = "720"
    /**
     * maxDownloadsReached compares only the in-progress list against this value; saved downloads
     * are not counted.
     */
    val MAX_DOWNLOADS = 3
    val PARALLEL_THREADS = 5
    val EMPTY_URL = ""
    /**
     * 14 × 86,400,000 = 1,209,600,000 ms, which still fits in Int; it is added to
     * currentTimeMillis as a Long.
     */
    private const val EXPIRATION_DAYS_IN_MS = 14 * (1000 * 60 * 60 * 24) //14 days

    /**
     * Holds in-progress downloads only. Items enter in prepareDownload and renewLicense and leave
     * on completion, cancel, error or renewal.
     */
    private val downloadItemList = mutableListOf<DownloadItem>()
    /**
     * Reading this before init throws UninitializedPropertyAccessException; removeAll checks
     * isInitialized for that reason.
     */
    lateinit var appContext: Context
    lateinit var fileManager: FileManager
    /**
     * Null until init, and every use goes through ?., so persistence calls made before init do
     * nothing.
     */
    private var downloadPref: DownloadPreferences? = null

    fun getDownloadItem(id: Long): DownloadItem? {
        // A saved record wins over an in-progress entry with the same id.
        return getSavedDownloadItem(id) ?: getDownloadItemInProgress(id)
    }

    fun getStreamingItem(id: Long): DownloadItem? {
        return downloadPref?.getStreamingDownloadItem(id)
    }

    /**
     * Order matters: appContext must exist before FileManager and preferences are built from it.
     */
    fun init(context: Context, brainiacAuthorizedOnline: BrainiacClient) {
        appContext = context.applicationContext
        fileManager = FileManager(appContext)
        downloadPref = DownloadPreferences.from(appContext)
        // The download path resolves videos through the signed-in client, as setupPlayerData hands it to the player.
        SourceProviderApi.useClient(brainiacAuthorizedOnline)
    }

    fun maxDownloadsReached(): Boolean {
        return downloadItemList.size >= MAX_DOWNLOADS
    }

    fun resume(assetId: Long) {
        // If the id is not in the in-progress list, this does nothing.
        getDownloadItemInProgress(assetId)?.let { item ->
            item.offlineContentManager?.resume()
        }
    }

    /**
     * Deletes the partial content, releases the manager, reports onCancel and only then drops the
     * item. If deleteAll throws, the exception is printed and the item stays in the list.
     */
    fun suspend(assetId: Long) {
        getDownloadItemInProgress(assetId)?.let { item ->
            try {
                item.offlineContentManager?.deleteAll()
                item.offlineContentManager?.release()
                item.progressListener?.onCancel(item.assetId)
                downloadItemList.remove(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun suspendAll() {
        try {
            // suspend() removes items from the list, so iterate over a copy
            downloadItemList.toList().forEach { item ->
                suspend(item.assetId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeAll() {
        // Returns quietly if init never ran, since appContext is needed below.
        if (!this::appContext.isInitialized) return

        try {
            val compositeDisposable = CompositeDisposable()
            // A fresh preferences instance, separate from the field, so this works from the
            // context alone.
            val downloadPref = DownloadPreferences.from(appContext)
            // The in-progress list is copied on the calling thread before the background work
            // starts, so later changes to the list do not alter what gets deleted.
            val inProgressItems = downloadItemList.toList()
            // The boolean records whether preferences are available; when they are not, nothing is
            // deleted, but doFinally still clears the list.
            val disposable = Single.just(downloadPref != null).map {
                val localDownloadList = if (it)
                    // Saved downloads are combined with in-progress ones, so the same asset may
                    // get two delete passes.
                    downloadPref!!.getLwDownloadList().toMutableList().apply { addAll(inProgressItems) }
                else mutableListOf()

                localDownloadList.forEach { item ->
                    val offlineContentManager =
                        SourceProvider().createOfflineManager(item.assetId, item.url)
                    offlineContentManager?.let { manager ->
                        manager.deleteAll()
                        manager.release()
                    }
                }
                true
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after success or error on the main thread, so the records and
                    // the list are cleared even if one deletion failed.
                    downloadPref?.clearAll()
                    downloadItemList.clear()
                }
                .subscribe({
                    Timber.i("Successfully remove all downloads")
                }, {
                    Timber.e(it, "Problem while removing all downloads")
                })
            compositeDisposable.add(disposable)
        } catch (e: Exception) {
            Timber.e(e, "Error while removing all the downloads!!")
            e.printStackTrace()
        }
    }

    fun deleteItem(id: Long, onDeleted: () -> Unit, onError: () -> Unit) {
        // The URL comes from the saved record; the offline manager is rebuilt from it to reach the
        // stored files.
        val url = downloadPref?.getOnlyUrl(id)
        val offlineManager = SourceProvider().createOfflineManager(id, url)
        offlineManager?.deleteAll()
        downloadPref?.deleteItem(id)
        offlineManager?.release()
        // Files are deleted and the record removed before this broadcast, so listeners that
        // refresh on "notifyNewDownload" no longer see the item.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("notifyNewDownload"))
        onDeleted()
    }

    /**
     * Rebuilds the offline manager for an already known item, fills in a missing license expiry
     * and storage size. Nothing happens unless both url and licenseUrl are non-null.
     */
    fun prepareOfflineContent(item: DownloadItem) {
        try {
            ifNotNull(item.url, item.licenseUrl) { url, licenseUrl ->
                val offlineInfo = SourceProvider()
                // Passing this registers the manager as the listener for the source, so its
                // callbacks arrive here.
                offlineInfo.createOfflineSource(appContext, item.assetId, url, licenseUrl, this)
                item.offlineContentManager = offlineInfo.getOfflineManager()
                // The remaining license duration is only read for a completed DRM item that has no
                // expiry date yet.
                if (item.licenseUrl?.let {
                        SourceProvider.isDRMprotected(
                            it
                        )
                    } == true && item.state == DownloadState.COMPLETE
                    && item.expireDate == null
                ) {
                    val licenseDuration = item.offlineContentManager?.remainingOfflineLicenseDuration?.licenseDuration
                    item.resolveLicense(licenseDuration)
                }
                // 0 means the size was never measured; an already stored size is kept.
                if (item.fileStorage == 0L) {
                    item.fileStorage = item.offlineContentManager?.usedStorage ?: 0
                }
            }
        } catch (e: Exception) {
            Timber.e("Error in prepareOfflineContent", e.message)
            // Any failure resolves the license with a duration of 0.
            item.resolveLicense(0L)
        }
    }

    fun prepareDownload(
        context: Context,
        assetId: Long,
        titleId: Long,
        thumbUrl: String,
        listener: ProgressListener,
        currentPrefVideoHeight: String?,
        byPassMfa: Boolean,
        additionalInfo: String? = null
    ) {
        // The return inside the inline forEach leaves prepareDownload itself, so a second request
        // for an asset that is already in progress is ignored.
        downloadItemList.forEach {
            if (it.assetId == assetId) return
        }

        // A non-cancelable dialog blocks the screen until fetching ends. The context must be a
        // FragmentActivity, or the cast throws.
        val loadingDialog = LoadingDialog()
        loadingDialog.isCancelable = false
        loadingDialog.show(
            (context as FragmentActivity).supportFragmentManager,
            ""
        )
        // A null argument keeps the previous global height.
        currentPrefVideoHeight?.let { preferredVideoHeight = it }

        val downloadItem = DownloadItem(assetId)
        downloadItem.thumbnailUrl = thumbUrl
        downloadItem.videoQuality = preferredVideoHeight
        downloadItem.additionalInfo = additionalInfo
        downloadItem.addProgressListener(listener)
        downloadItem.state = DownloadState.PENDING

        // The item is in the list before the network fetch, so the duplicate check above also
        // rejects repeat taps while fetching.
        downloadItemList.add(downloadItem)
        // Passing this as listener routes all offline callbacks for this source into this object.
        SourceProvider().fetchRequiredInfo(
            context = context,
            assetId = assetId,
            titleId = titleId,
            listener = this,
            byPassMfa = byPassMfa,
            onPlaybackRestriction = { videoInfoRule ->
                Toast.makeText(appContext, videoInfoRule.blockedMessage, Toast.LENGTH_SHORT).show()
                listener.onCancel(assetId)
                downloadItemList.remove(downloadItem)
                loadingDialog.dismiss()
            },
            onFinishFetching = { sourceProvider ->
                if (sourceProvider == null) {
                    // With no source data the item is dropped and the listener gets an error with
                    // a null source; the dialog is still dismissed below.
                    downloadItem.state = DownloadState.IDLE
                    downloadItemList.remove(downloadItem)
                    listener.onError(assetId, null)
                }
                sourceProvider?.getOfflineManager()?.let { offlineManager ->
                    downloadItem.thumbnailUrl = thumbUrl
                    downloadItem.videoQuality = preferredVideoHeight
                    downloadItem.offlineContentManager = offlineManager
                    // This SourceConfig instance is the key that getListItemWithSourceItem
                    // compares by reference, so callbacks only match this exact object.
                    downloadItem.sourceItem = sourceProvider.getSourceItem()
                    // Holds the Widevine license URL; null means the DRM-only branches elsewhere
                    // are skipped.
                    downloadItem.licenseUrl = sourceProvider.getDrmToken()?.license?.widevine
                    downloadItem.url = sourceProvider.getDashUrl()
                    downloadItem.video = sourceProvider.getVideo()
                    downloadItem.title = sourceProvider.getTitle()
                    downloadItem.videoStream = sourceProvider.getVideoStream()
                    downloadItem.videoForensics = sourceProvider.getVideoForensics()
                    downloadItem.state = DownloadState.PENDING
                    val offlineCfgOption = offlineManager.options
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("notifyNewDownload"))
                    // Loads the thumbnail into Glide's cache in advance.
                    Glide.with(context as FragmentActivity).load(thumbUrl).preload()
                }
                loadingDialog.dismiss()
            }
        )
    }

    /**
     * Returns the live list, not a copy; changes callers make here change the manager's state.
     */
    fun getDownloadItemList(): MutableList<DownloadItem> = downloadItemList

    /**
     * Returns the first in-progress item whose URL equals the DASH URL; null if none.
     */
    fun getListItemWithUrl(dashUrl: String): DownloadItem? = downloadItemList.find {
        it.url == dashUrl
    }

    /**
     * Only detaches listeners; downloads keep running but nothing reports their progress.
     */
    fun clear() {
        downloadItemList.forEach { downloadItem ->
            downloadItem.progressListener = null
        }
    }

    /**
     * A listener that ignores every event, for managers whose callbacks are not wanted.
     */
    fun emptyListener() = object : OfflineContentManagerListener {
        override fun onOptionsAvailable(
            sourceItem: SourceConfig?,
            offlineOptions: OfflineContentOptions?
        ) {
        }

        override fun onDrmLicenseUpdated(sourceItem: SourceConfig?) {}
        override fun onProgress(sourceItem: SourceConfig?, progress: Float) {}
        override fun onSuspended(sourceItem: SourceConfig?) {}
        override fun onCompleted(
            sourceItem: SourceConfig?,
            offlineOptions: OfflineContentOptions?
        ) {
        }

        override fun onError(sourceItem: SourceConfig?, errorEvent: ErrorEvent?) {}
        override fun onResumed(sourceItem: SourceConfig?) {}
    }

    override fun onCompleted(sourceItem: SourceConfig?, offlineOptions: OfflineContentOptions?) {
        // A null sourceItem throws here, and a source that is not in the list is ignored.
        getListItemWithSourceItem(sourceItem!!)?.let { downloadItem ->
            finishDownload(downloadItem)
        }
    }

    /**
     * Takes the last item in the list (renewLicense appends the item it renews) and removes it. It
     * then builds and releases a manager for the root folder, and saves a new expiry 14 days from
     * now.
     */
    override fun onDrmLicenseUpdated(sourceItem: SourceConfig?) {
        var downloadItemSelected: DownloadItem? = null
        try {
            // If the list is empty this returns; finally still runs, but nothing is notified
            // because no item was picked.
            downloadItemSelected = downloadItemList.lastOrNull() ?: return
            downloadItemList.remove(downloadItemSelected)
            val testFileManager = FileManager(appContext)
            val offlineDir = testFileManager.rootFolder!!.absolutePath
            val offlineContentManager = OfflineContentManager.getOfflineContentManager(
                sourceItem!!, offlineDir,
                downloadItemSelected.assetId.toString(),
                this, appContext
            )
            offlineContentManager.release()
            val savedItem = getSavedDownloadItem(downloadItemSelected.assetId)
            // If no saved record exists, savedItem is null and updateDownload receives a null
            // expiry.
            savedItem?.expireDate = System.currentTimeMillis() + EXPIRATION_DAYS_IN_MS
            downloadPref?.updateDownload(downloadItemSelected.assetId, savedItem?.expireDate)
        } catch (e: Exception) {
            Timber.e(e, "Problem while update DRM license for asset = ${sourceItem?.url}")
        } finally {
            // Runs on success and failure alike, so the picked item's listener is always told the
            // renewal ended.
            downloadItemSelected?.progressListener?.onDrmUpdated(downloadItemSelected.assetId)
        }
    }

    override fun onError(sourceItem: SourceConfig?, errorEvent: ErrorEvent?) {
        try {
            Log.i(
                "DOWNLOAD_MANAGER",
                "Something happens with Bitmovin = ${errorEvent?.message ?: ""} with error code ${errorEvent?.code}"
            )
            Log.i("DOWNLOAD_MANAGER", "DATA IS = ${errorEvent?.data}")
            if (errorEvent?.code?.value == SourceErrorCode.DrmKeyExpired.value) {
            }
            val errorMessage = errorEvent?.message
            // DrmGeneral, DrmKeyExpired, key-request failures and errors with no message keep the
            // item and its files. For example, an error with a message and any other code removes
            // the item, deletes its content and reports onError.
            if (errorEvent?.code != SourceErrorCode.DrmGeneral &&
                errorEvent?.code != SourceErrorCode.DrmKeyExpired &&
                errorMessage?.contains("Failed to get key request") != true &&
                errorMessage != null
            ) {
                removeItem(getListItemWithSourceItem(sourceItem!!), sourceItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsAvailable(
        sourceItem: SourceConfig?,
        offlineOptions: OfflineContentOptions?
    ) {
        val downloadItem = getListItemWithSourceItem(sourceItem!!)
        // Returns early when the item is already DOWNLOADING or already has options, so repeated
        // callbacks never restart a download.
        downloadItem?.let { item ->

            if (item.state == DownloadState.DOWNLOADING) return

            if (item.offlineContentOptions != null) return

            if (offlineOptions != null) {
                item.offlineContentOptions = offlineOptions

                val videoOptions = offlineOptions.videoOptions
                // A non-numeric preferred height throws NumberFormatException here.
                val preferredHeight = preferredVideoHeight.toInt()
                var videoOption = videoOptions.firstOrNull {
                    it.height == preferredHeight
                }
                Log.i(
                    "DOWNLOAD_MANAGER",
                    "Selected entry resolution: ${videoOption?.width}x${videoOption?.height}, bitrate: ${videoOption?.bitrate} "
                )
                // With preferred "720" and options 480 and 1080, nothing matches exactly, so the
                // first listed option is used.
                if (videoOption == null && videoOptions.isNotEmpty()) {
                    videoOption = videoOptions.first()
                }

                // If the chosen rendition is already downloaded or downloading, no download is
                // started.
                videoOption?.let { videoOptionItem ->
                    if (videoOptionItem.state != OfflineOptionEntryState.Downloaded &&
                        videoOptionItem.state != OfflineOptionEntryState.Downloading
                    ) {
                        Log.i("DOWNLOAD_MANAGER", "DOWNLOADING ITEM ${item.assetId}")
                        videoOptionItem.action = OfflineOptionEntryAction.Download
                        startDownload(item)
                    }
                }
            }
        }
    }

    override fun onProgress(sourceItem: SourceConfig?, progress: Float) {
        getListItemWithSourceItem(sourceItem!!)?.let { downloadItem ->
            downloadItem.state = when (progress.toInt()) {
                0 -> DownloadState.PENDING
                in 1..99 -> DownloadState.DOWNLOADING
                else -> DownloadState.COMPLETE
            }
            downloadItem.progress = progress
            downloadItem.progressListener?.onProgress(
                downloadItem.assetId,
                sourceItem,
                downloadItem.progress
            )
        }
    }

    override fun onResumed(sourceItem: SourceConfig?) {
        val downloadItem = getListItemWithSourceItem(sourceItem!!)

        // Only logs; state is not changed on resume.
        Timber.i("FYC_DOWNLOAD-MANAGER Download RESUME for ID = ${downloadItem?.assetId}")
    }

    override fun onSuspended(sourceItem: SourceConfig?) {
        val downloadItem = getListItemWithSourceItem(sourceItem!!)

        // Only logs; state is not changed on suspend.
        Timber.i("FYC_DOWNLOAD-MANAGER Download PAUSE for ID = ${downloadItem?.assetId}")
    }

    /* ****************** PRIVATE SECTION ************************/
    private fun getListItemWithSourceItem(sourceItem: SourceConfig): DownloadItem? =
        downloadItemList.find {
            // Compares references with ===, not equals, so an equal but separate SourceConfig
            // finds nothing.
            it.sourceItem === sourceItem
        }

    private fun getSavedDownloadItem(assetId: Long): DownloadItem? {
        // Reads the persisted record; null before init or when nothing was saved.
        return downloadPref?.getDownloadItem(assetId)
    }

    private fun getDownloadItemInProgress(assetId: Long): DownloadItem? = downloadItemList.find {
        it.assetId == assetId
    }

    /**
     * Marks the item complete and gives DRM items without an expiry one 14 days ahead. It records
     * storage, saves the record, then drops the item from the list and releases its manager.
     */
    private fun finishDownload(downloadItem: DownloadItem) {
        downloadItem.state = DownloadState.COMPLETE
        if (downloadItem.licenseUrl?.let { SourceProvider.isDRMprotected(it) } == true && downloadItem.expireDate == null) {
            downloadItem.expireDate = System.currentTimeMillis() + EXPIRATION_DAYS_IN_MS
        }
        // Storage is read before release, while the manager is still usable.
        downloadItem.fileStorage = downloadItem.offlineContentManager?.usedStorage ?: 0L
        // The record is saved before the item leaves the list, so getDownloadItem finds the item
        // at every point.
        downloadPref?.saveDownload(downloadItem.assetId, downloadItem)
        downloadItemList.remove(downloadItem)
        downloadItem.offlineContentManager?.release()
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("notifyNewDownload"))

        Timber.i("STORE DOWNLOADED ITEM = ${downloadItem.assetId} with URL = ${downloadItem.url}")
    }

    private fun logOfflineContentOptions(offlineContentOptions: OfflineContentOptions?) {
        if (offlineContentOptions == null) {
            Timber.i("offlineContentOptions is NULL")
        }
        offlineContentOptions?.let {
            val allOptions = mutableListOf<OfflineOptionEntry>()
            allOptions.addAll(it.videoOptions)
            allOptions.addAll(it.audioOptions)
            allOptions.addAll(it.textOptions)
            it.thumbnailOption?.let { thumb -> allOptions.add(thumb) }

            allOptions.forEach {
                Timber.i("${it.mimeType} - ${it.state} - ${it.action}")
            }
        }
    }

    /**
     * State is set to DOWNLOADING first, so a repeated onOptionsAvailable returns early.
     */
    private fun startDownload(downloadItem: DownloadItem) {
        try {
            downloadItem.state = DownloadState.DOWNLOADING
            downloadItem.offlineContentOptions?.apply {
                // Every audio track not already downloaded or downloading is queued.
                audioOptions.forEach {
                    if (it.state != OfflineOptionEntryState.Downloaded &&
                        it.state != OfflineOptionEntryState.Downloading
                    ) {
                        it.action = OfflineOptionEntryAction.Download
                    }
                }
                // Text tracks are queued too, except those whose MIME type starts with
                // application/cea-608.
                textOptions.forEach {
                    if (it.state != OfflineOptionEntryState.Downloaded &&
                        it.state != OfflineOptionEntryState.Downloading &&
                        it.mimeType?.startsWith("application/cea-608") != true
                    ) {
                        // A track that rejects the action is skipped without stopping the rest.
                        try {
                            it.action = OfflineOptionEntryAction.Download
                        } catch (e: IllegalOperationException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Inside apply, this is the OfflineContentOptions, so the edited option set is
                // what gets processed.
                downloadItem.offlineContentManager?.process(this)
                Timber.i("ITEM = ${downloadItem.assetId} DOWNLOAD IN PROGRESS")
            }
        } catch (e: Exception) {
            // On any failure the item becomes IDLE, leaves the list and its listener receives
            // onError.
            e.printStackTrace()
            downloadItem.state = DownloadState.IDLE
            downloadItemList.remove(downloadItem)
            downloadItem.progressListener?.onError(downloadItem.assetId, downloadItem.sourceItem)
        }
    }

    /**
     * A null item does nothing; otherwise the item is removed from the list, its files and record
     * are deleted, and its listener gets onError with the source.
     */
    private fun removeItem(downloadItem: DownloadItem?, sourceItem: SourceConfig?) {
        downloadItem?.let {
            downloadItemList.remove(it)
        }
        downloadItem?.let {
            it.offlineContentManager?.deleteAll()
            it.offlineContentManager?.release()
            downloadPref?.deleteItem(it.assetId)
            it.progressListener?.onError(it.assetId, sourceItem)
        }
    }

    private fun roundOffDecimal(number: Int, decimalPrecision: Int): Double? {
        val temp: Double = number.toDouble() / decimalPrecision
        return try {
            val decimalFormatSymbols = DecimalFormatSymbols()
            decimalFormatSymbols.decimalSeparator = '.'
            val df = DecimalFormat("#.##", decimalFormatSymbols)
            df.roundingMode = RoundingMode.FLOOR
            val output: String = df.format(temp)
            output.toDouble()
        } catch (e: Exception) {
            -1.0
        }
    }

    /**
     * title must be non-null, or !! throws. On success the item is appended to the list before
     * renewOfflineLicense, so onDrmLicenseUpdated, which takes the last list item, finds it. Both
     * failure paths report onDrmUpdated with -1 instead of an asset id.
     */
    fun renewLicense(context: Context, item: DownloadItem, byPassMfa: Boolean) {
        SourceProvider().fetchRequiredInfo(
            context = context,
            assetId = item.assetId,
            titleId = item.title!!.id,
            listener = this,
            byPassMfa = byPassMfa,
            onFinishFetching = {
                if (it != null) {
                    downloadItemList.add(item)

                    val offlineManager = it.getOfflineManager()
                    if (offlineManager != null) {
                        offlineManager.renewOfflineLicense()
                    } else {
                        item.progressListener?.onDrmUpdated(-1)
                    }
                } else {
                    item.progressListener?.onDrmUpdated(-1)
                }
            }
        )
    }
}
