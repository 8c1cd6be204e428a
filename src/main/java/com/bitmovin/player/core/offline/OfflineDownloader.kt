package com.bitmovin.player.core.offline

import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.offline.options.OfflineContentOptions

/**
 * Prepares one offline content's source, offers its tracks as options and turns the options'
 * actions into download requests and ids of downloads to remove.
 */
internal interface OfflineDownloader {
    fun isReady(): Boolean
    fun hasFailed(): Boolean
    fun getOptions(): OfflineContentOptions
    fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest>
    fun getDownloadIdsToRemove(offlineContentOptions: OfflineContentOptions): List<String>
    fun getThumbnailOptionIds(offlineContentOptions: OfflineContentOptions): List<String>
    fun getThumbnailRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest>
    fun setDownloadHandlerListener(downloadHandlerListener: DownloadHandlerListener)
    fun release()
}
