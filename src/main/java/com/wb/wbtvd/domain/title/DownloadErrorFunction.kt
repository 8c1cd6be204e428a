/*
 * Error callback for one video download: it logs the throwable as a Timber warning together with
 * that video's URL.
 */
package com.wb.wbtvd.domain.title

import com.wb.brainiac.model.common.VideoUrl
import timber.log.Timber

internal class DownloadErrorFunction(private val video: VideoUrl) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e, "Failed to download file with: ${video.url}")
    }
}
