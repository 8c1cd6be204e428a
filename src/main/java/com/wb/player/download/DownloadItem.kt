/*
 * Holds the state of one offline download: the source and license URLs, the download state and
 * progress, storage size, license expiry and related catalogue models. Fields marked @Transient
 * hold player runtime objects and the listener. Serializers that honour the transient modifier
 * skip them, so they must be set again after an item is restored.
 */
package com.wb.player.download

import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig
import com.wb.brainiac.model.Title
import com.wb.brainiac.model.Video
import com.wb.brainiac.model.VideoForensic
import com.wb.brainiac.model.VideoStream
import com.wb.brainiac.model.WatchListDetail
import com.wb.file_download.DownloadState

import java.util.Date

/**
 * Only assetId is a constructor property, so the generated equals, hashCode, copy and toString use
 * assetId alone; two items with the same id compare equal whatever their progress or state.
 */
data class DownloadItem(
    val assetId: Long
) {
    var url: String? = null
    var licenseUrl: String? = null
    @Transient
    var sourceItem: SourceConfig? = null
    @Transient
    var offlineContentManager: OfflineContentManager? = null
    var currentSeek: Double = 0.0
    var state:  DownloadState = DownloadState.IDLE
    var progress: Float = 0f
    var fileStorage: Long = 0
    var additionalInfo: String? = null
    var licenseRemaining: Long? = null
    var expireDate: Long? = null
    var updatedDate: Date? = null

    var videoForensics: VideoForensic? = null
    var video: Video? = null
    var videoStream: VideoStream? = null
    var watchListDetail: WatchListDetail? = null
    @Transient
    var offlineContentOptions: OfflineContentOptions? = null
    var title: Title? = null

    var viewedInOffline: Boolean = false

    @Transient
    var progressListener: ProgressListener? = null
    var thumbnailUrl: String = ""
    var videoQuality: String = ""

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun addProgressListener(progressListener: ProgressListener) {
        this.progressListener = progressListener
    }

    // The remaining licence time is given in seconds; the expiry is stored in epoch milliseconds
    fun resolveLicense(licenseRemainingSeconds: Long?) {
        licenseRemaining = licenseRemainingSeconds
        // For 3600 seconds remaining, expireDate becomes now plus 3,600,000 ms; a null input
        // stores null as the remaining time and sets the expiry to the current time.
        expireDate =
            System.currentTimeMillis() + 1000 * (licenseRemaining ?: 0)
    }
}
