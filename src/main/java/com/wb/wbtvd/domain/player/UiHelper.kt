/*
 * Connects download buttons to DownloadManager for offline playback. A tap starts, cancels or
 * deletes a download, a redraw restores a button from the stored item, and expired or forensic
 * licences are renewed or re-downloaded. ProgressListener callbacks carry only an assetId, so
 * viewMap is the shared state linking an asset to the button currently shown for it.
 * requestDownload and restoreProgress register buttons there, and clear empties it. Every dialog
 * casts the constructor context to FragmentActivity, so that context must be one.
 */
package com.wb.wbtvd.domain.player

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.resources.StringIds
import com.bitmovin.player.api.source.SourceConfig
import com.wb.file_download.DownloadState
import com.wb.player.download.DownloadItem
import com.wb.player.download.DownloadManager
import com.wb.player.download.ProgressListener
import com.wb.view.MessageDialog
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.isConnected
import com.wb.wbtvd.extension.isWifi
import com.wb.wbtvd.preferences.WBDPreferences
import com.wb.wbtvd.view.DownloadButton
import timber.log.Timber

/**
 * The constructor context is used for dialogs, toasts and preferences. Some methods also take
 * their own context or activity, which may be a different object.
 */
class UiHelper(val context: Context) {

    /**
     * Holds at most one button per asset, and a later registration for the same asset replaces the
     * earlier one. Within this class, entries are removed only by clear.
     */
    val viewMap: MutableMap<Long, DownloadButton> = emptyMap<Long, DownloadButton>().toMutableMap()

    /**
     * A null theAssetId does nothing. With no stored item a new download is requested. DOWNLOADING
     * offers a cancel dialog and COMPLETE offers a delete dialog. Every other state only shows a
     * toast. The context parameter shadows the property, so the toasts and prepareDownload here
     * use the caller's context, while errorMessage and the dialogs use the constructor's.
     */
    fun resolveAction(
        context: Context,
        theAssetId: Long?,
        titleId: Long,
        thumbUrl: String,
        downloadButton: DownloadButton,
        additionalInfo: String? = null
    ) {
        theAssetId?.also { assetId ->
            try {
                val item = DownloadManager.getDownloadItem(assetId)
                if (item == null) {
                    // Callbacks look the button up in viewMap when they fire rather than capturing
                    // downloadButton. If restoreProgress later registers a new button for this
                    // asset, updates go to that newer button.
                    val progressListener = object : ProgressListener {
                        override fun onCancel(assetId: Long) {
                            viewMap[assetId]?.setProgress(-1f)
                            viewMap[assetId]?.currentState = DownloadButton.AnimState.IDLE
                        }

                        override fun onDrmUpdated(assetId: Long) {
                            viewMap[assetId]?.currentState = DownloadButton.AnimState.DOWNLOADED
                        }

                        override fun onError(assetId: Long, sourceItem: SourceConfig?) {
                            item?.state = DownloadState.ERROR
                            viewMap[assetId]?.fail()
                            errorMessage()
                        }

                        override fun onProgress(
                            assetId: Long,
                            sourceItem: SourceConfig,
                            progress: Float
                        ) {
                            viewMap[assetId]?.setProgress(progress)
                        }

                    }

                    // prepareDownload may never run (downloads at maximum, no connection, Wi-Fi
                    // dialog declined) or may run later from the Wi-Fi dialog's confirm action.
                    requestDownload(assetId, downloadButton) {
                        DownloadManager.prepareDownload(
                            context = context,
                            assetId = assetId,
                            titleId = titleId,
                            thumbUrl = thumbUrl,
                            listener = progressListener,
                            currentPrefVideoHeight = WBDPreferences.from(context)
                                ?.preferredVideoHeight(),
                            byPassMfa = WMSApplication.getInstance().byPassMfa(),
                            additionalInfo = additionalInfo
                        )
                    }

                } else {
                    when (item.state) {
                        DownloadState.DOWNLOADING -> {
                            // Suspending and resetting the button happen only if the user picks
                            // the dialog's left action.
                            showCancelDialog {
                                DownloadManager.suspend(assetId)
                                downloadButton.currentState = DownloadButton.AnimState.IDLE
                            }
                        }

                        DownloadState.COMPLETE -> {
                            showDeleteDialog {
                                // The button ends IDLE if deletion succeeds and FAILED if it
                                // reports an error.
                                DownloadManager.deleteItem(
                                    id = assetId,
                                    onDeleted = {
                                        downloadButton.currentState = DownloadButton.AnimState.IDLE
                                    },
                                    onError = {
                                        downloadButton.currentState = DownloadButton.AnimState.FAILED
                                    }
                                )
                            }
                        }

                        else -> Toast.makeText(
                            context,
                            StringIds.downloadUnavailableMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown while this method runs are caught. Dialog actions and
                // listener callbacks run later, outside this try. Recovery deletes the stored item
                // and resets the button only once deletion succeeds.
                e.printStackTrace()
                DownloadManager.deleteItem(
                    id = assetId,
                    onDeleted = {
                        downloadButton.currentState = DownloadButton.AnimState.IDLE
                        Toast.makeText(
                            context,
                            StringIds.downloadResetMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    onError = {
                        Timber.w("Problem while restoring progress in UI Helper")
                    }
                )
            }
        }
    }



    /**
     * Sets a button from the stored state of an asset, for example when a list row is rebound.
     * COMPLETE maps to DOWNLOADED, PENDING to PREPARING and ERROR to FAILED. DOWNLOADING only sets
     * progress, and any unlisted state leaves the button unchanged.
     */
    fun restoreProgress(
        assetId: Long,
        downloadButton: DownloadButton
    ) {
        try {
            val item = DownloadManager.getDownloadItem(assetId)
            item?.let {
                when (it.state) {
                    DownloadState.DOWNLOADING -> {
                        downloadButton.setProgress(it.progress)
                    }

                    DownloadState.COMPLETE -> downloadButton.currentState = DownloadButton.AnimState.DOWNLOADED
                    DownloadState.IDLE -> downloadButton.currentState = DownloadButton.AnimState.IDLE
                    DownloadState.PENDING -> downloadButton.currentState = DownloadButton.AnimState.PREPARING
                    DownloadState.ERROR -> downloadButton.currentState = DownloadButton.AnimState.FAILED
                    else -> {

                    }
                }


                // Only pending or running items get a listener and a viewMap entry, because
                // finished or failed items have no further progress to report.
                if (it.state == DownloadState.PENDING || it.state == DownloadState.DOWNLOADING) {
                    val progressListener = object : ProgressListener {
                        override fun onCancel(assetId: Long) {
                            viewMap[assetId]?.currentState = DownloadButton.AnimState.IDLE
                        }

                        override fun onDrmUpdated(assetId: Long) {
                            viewMap[assetId]?.currentState = DownloadButton.AnimState.DOWNLOADED
                        }


                        override fun onError(assetId: Long, sourceItem: SourceConfig?) {
                            // Here `it` is the stored item from the enclosing let, so its state is
                            // set to ERROR in memory.
                            it.state = DownloadState.ERROR
                            viewMap[assetId]?.fail()
                            errorMessage()
                        }

                        override fun onProgress(
                            assetId: Long,
                            sourceItem: SourceConfig,
                            progress: Float
                        ) {
                            viewMap[assetId]?.setProgress(progress)
                        }

                    }
                    // The button is registered before the listener is attached, so the first
                    // callback already finds it. This also replaces any button kept earlier for
                    // the asset.
                    viewMap[assetId] = downloadButton
                    // Assigns the item's progressListener property, whereas renewLicense calls
                    // addProgressListener instead.
                    it.progressListener = progressListener
                }
            }

            // An asset with no stored item is shown as not downloaded.
            if (item == null) downloadButton.currentState = DownloadButton.AnimState.IDLE
        } catch (e: Exception) {
            e.printStackTrace()
            DownloadManager.deleteItem(
                id = assetId,
                onDeleted = {
                    downloadButton.currentState = DownloadButton.AnimState.IDLE
                    Toast.makeText(
                        context,
                        StringIds.downloadResetMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                },
                onError = {
                    Timber.w("Problem while restoring progress in UI Helper")
                }
            )
        }
    }

    /**
     * Returns true when the licence has expired, which is exactly when the expire button is left
     * visible.
     */
    fun checkLicense(
        assetId: Long,
        downloadButton: DownloadButton,
        expireButton: ImageView,
        onExpiredClicked: (DownloadItem?) -> Unit
    ): Boolean {

        // The saved item whole (its title, video and forensics, which the expired click's renewal reads), else the one in progress.
        val download = DownloadManager.getStreamingItem(assetId) ?: DownloadManager.getDownloadItem(assetId)

        if (download != null) {
            // Runs for any item found, expired or not, before the expiry is read.
            DownloadManager.prepareOfflineContent(download)
        }

        // Despite its name, this holds the milliseconds left until expiry, or null. Example:
        // expireDate 5000 ms before now gives -5000, which is ≤ 0, so it counts as expired. A
        // missing item or a null expireDate gives null, which counts as not expired.
        val isExpired = download
            ?.expireDate
            ?.let {
                it - System.currentTimeMillis()
            }

        // Expired hides the download button. Null or positive time keeps it visible.
        downloadButton.isInvisible = isExpired?.let { it <= 0 } ?: false

        // The callback receives the looked-up item, which is null when none was found.
        expireButton.setOnClickListener {
            onExpiredClicked.invoke(download)
        }

        // Always the opposite of the download button. Example: -5000 makes this visible, so the
        // method returns true. Null makes it invisible, so the method returns false.
        expireButton.isInvisible = !(isExpired?.let { it <= 0 } ?: false)


        return expireButton.isVisible
    }

    /**
     * With no connection only a toast appears. Otherwise a dialog offers renewal or deletion.
     */
    fun renewLicense(
        item: DownloadItem,
        progressListener: ProgressListener,
        activity: Activity,
        onShowDialog: () -> Unit,
        onDelete: (DownloadItem) -> Unit
    ) {


        if (!activity.isConnected) {
            Toast.makeText(
                activity,
                StringIds.noConnectionMessage,
                Toast.LENGTH_SHORT
            ).show()
        } else {

            MessageDialog.Builder(context)
                .message(StringIds.renewLicenseMessage)
                .setLeftText(StringIds.renewLicenseConfirm)
                .setRightText(StringIds.deleteDownload)
                .build()
                .setLeftAction {
                    // onShowDialog runs before the listener is added and the renewal starts.
                    onShowDialog()
                    item.addProgressListener(progressListener)
                    DownloadManager.renewLicense(
                        context,
                        item,
                        WMSApplication.getInstance().byPassMfa()
                    )
                }.setRightAction {
                    // onDelete is called whether deletion succeeds or fails, so the caller drops
                    // the item either way.
                    DownloadManager.deleteItem(
                        id = item.assetId,
                        onDeleted = {
                            onDelete(item)
                        },
                        onError = {
                            onDelete(item)
                        }
                    )

                }.show((context as FragmentActivity).supportFragmentManager, "")
        }

    }

    /**
     * The checks run in order: download limit, then connection, then the Wi-Fi-only preference on
     * a non-Wi-Fi network. Only the last two paths register the button and set PREPARING. Example:
     * on mobile data with Wi-Fi-only on, declining the dialog registers nothing and leaves the
     * button as it was.
     */
    fun requestDownload(
        assetId: Long,
        button: DownloadButton,
        onContinueDownload: () -> Unit
    ) {
        when {
            DownloadManager.maxDownloadsReached() -> {
                maxDownloadMessage()
            }

            !context.isConnected -> {
                showNoInternetDialog()
            }

            (!context.isWifi) && WBDPreferences.from(context)!!
                .downloadWifiOnly() -> {
                showDownloadWifiOnlyDialog {
                    // Registration comes before onContinueDownload so that callbacks from the
                    // download it starts can find the button.
                    viewMap[assetId] = button
                    button.currentState = DownloadButton.AnimState.PREPARING
                    onContinueDownload()
                }
            }

            else -> {
                viewMap[assetId] = button
                button.currentState = DownloadButton.AnimState.PREPARING
                onContinueDownload()
            }
        }
    }


    /**
     * Shows a single acknowledgement button, with no action attached.
     */
    private fun showNoInternetDialog() {
        MessageDialog.Builder(context)
            .title(StringIds.noInternetTitle)
            .message(StringIds.noInternetMessage)
            .setLeftText(StringIds.noInternetConfirm)
            .build()
            .show((context as FragmentActivity).supportFragmentManager, "")
    }

    /**
     * Cannot be dismissed by cancelling. Only the left button runs onPositiveButton, and no right
     * action is set.
     */
    private fun showDownloadWifiOnlyDialog(onPositiveButton: () -> Unit) {
        MessageDialog.Builder(context)
            .title(StringIds.wifiOnlyDialogTitle)
            .message(StringIds.wifiOnlyDialogMessage)
            .setLeftText(StringIds.wifiOnlyDialogConfirm)
            .setRightText(StringIds.dialogCancel)
            .cancelable(false)
            .build()
            .setLeftAction {
                onPositiveButton()
            }
            .show((context as FragmentActivity).supportFragmentManager, "")
    }

    /**
     * Uses the constructor context even when called from listeners created in resolveAction.
     */
    fun errorMessage() {
        Toast.makeText(context, StringIds.downloadErrorMessage, Toast.LENGTH_SHORT).show()
    }

    fun maxDownloadMessage() {
        Toast.makeText(context, StringIds.maxDownloadsMessage, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * onCancelDialog runs only from the left button.
     */
    fun showCancelDialog(onCancelDialog: () -> Unit) {
        MessageDialog.Builder(context)
            .title(StringIds.cancelDownloadTitle)
            .message(StringIds.cancelDownloadMessage)
            .setLeftText(StringIds.cancelDownloadConfirm)
            .setRightText(StringIds.cancelDownloadDismiss)
            .build()
            .setLeftAction {
                onCancelDialog.invoke()
            }
            .show((context as FragmentActivity).supportFragmentManager, "")
    }

    /**
     * onDeleteDialog runs only from the left button.
     */
    fun showDeleteDialog(onDeleteDialog: () -> Unit) {
        MessageDialog.Builder(context)
            .title(StringIds.deleteDownload)
            .message(StringIds.deleteDownloadMessage)
            .setLeftText(StringIds.deleteDownloadConfirm)
            .setRightText(StringIds.deleteDownloadDismiss)
            .build()
            .setLeftAction {
                onDeleteDialog.invoke()
            }
            .show((context as FragmentActivity).supportFragmentManager, "")
    }

    /**
     * After this, listener callbacks for previously registered assets find no button and leave
     * buttons untouched until they are registered again.
     */
    fun clear() {
        viewMap.clear()
    }

    /**
     * Uses the same connection check as renewLicense. Confirming runs renewForensicLicense, and
     * cancelling does nothing.
     */
    fun resolveForensicLicense(
        activity: Activity,
        assetId: Long,
        titleId: Long,
        button: DownloadButton,
        progressListener: ProgressListener
    ) {
        if (!activity.isConnected) {
            Toast.makeText(
                activity,
                StringIds.noConnectionMessage,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            MessageDialog.Builder(context)
                .message(StringIds.renewLicenseMessage)
                .setLeftText(StringIds.renewForensicLicenseConfirm)
                .setRightText(StringIds.dialogCancel)
                .build()
                .setLeftAction {
                    renewForensicLicense(assetId, titleId, button, progressListener)
                }
                .show((context as FragmentActivity).supportFragmentManager, "")
        }
    }

    /**
     * Replaces a download by deleting it and requesting it again, reusing its thumbnail and
     * additionalInfo.
     */
    fun renewForensicLicense(
        assetId: Long,
        titleId: Long,
        button: DownloadButton,
        progressListener: ProgressListener
    ) {
        // Read before deletion because the re-request needs the old item's thumbnail and
        // additionalInfo.
        val currentDownload = DownloadManager.getStreamingItem(assetId) ?: DownloadManager.getDownloadItem(assetId)
        val additionalInfo = currentDownload?.additionalInfo

        // The old download is removed first and then requested again
        DownloadManager.deleteItem(
            assetId,
            {
                // The button is reset first, and requestDownload then moves it to PREPARING when
                // allowed. If the download limit is reached or there is no connection, it stays
                // IDLE.
                button.currentState = DownloadButton.AnimState.IDLE
                requestDownload(assetId, button) {
                    DownloadManager.prepareDownload(
                        context = context,
                        assetId = assetId,
                        titleId = titleId,
                        thumbUrl = currentDownload?.thumbnailUrl ?: "",
                        listener = progressListener,
                        currentPrefVideoHeight = WBDPreferences.from(context)
                            ?.preferredVideoHeight(),
                        byPassMfa = WMSApplication.getInstance().byPassMfa(),
                        additionalInfo = additionalInfo
                    )
                }
            },
            {
                // When deletion fails, no new download is requested.
                button.currentState = DownloadButton.AnimState.FAILED
            }
        )
    }
}
