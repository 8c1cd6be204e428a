/*
 * Logs the received error as a warning, tagged with the asset id.
 */
package com.wb.player.mvp

import timber.log.Timber

internal class FetchStreamDataErrorLogger(private val assetId: Long) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e, "Failed to fetch subtitles for assetId `$assetId`")
    }
}
