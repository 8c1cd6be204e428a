/*
 * Serves as a (Throwable) -> Unit callback that holds the VideoUrl so the log names it.
 */
package com.wb.wbtvd.tvdomain.title

import com.wb.brainiac.model.common.VideoUrl

import timber.log.Timber

/**
 * Logs a failed background video download.
 */
class VideoDownloadFailed(private val video: VideoUrl) : (Throwable) -> Unit
{
  override fun invoke(throwable: Throwable)
  {
    // Logs at warning level with the stack trace.
    Timber.w(throwable, "Failed to download file with: ${video.url}")
  }
}
