package com.wb.wbtvd.domain.title

import com.bitmovin.player.api.source.SourceConfig
import com.wb.player.download.ProgressListener
import com.wb.wbtvd.domain.player.UiHelper
import com.wb.wbtvd.view.DownloadButton

/**
 * Progress of a renewed or re-requested download, shown on the button the tab's UiHelper holds
 * for that asset, as UiHelper does for a new download.
 */
internal class ButtonProgressListener(private val downloadHelper: UiHelper) : ProgressListener {
    override fun onProgress(assetId: Long, sourceItem: SourceConfig, progress: Float) {
        downloadHelper.viewMap[assetId]?.setProgress(progress)
    }

    override fun onError(assetId: Long, sourceItem: SourceConfig?) {
        downloadHelper.viewMap[assetId]?.fail()
        downloadHelper.errorMessage()
    }

    override fun onDrmUpdated(assetId: Long) {
        downloadHelper.viewMap[assetId]?.currentState = DownloadButton.AnimState.DOWNLOADED
    }

    override fun onCancel(assetId: Long) {
        downloadHelper.viewMap[assetId]?.setProgress(-1f)
        downloadHelper.viewMap[assetId]?.currentState = DownloadButton.AnimState.IDLE
    }
}
