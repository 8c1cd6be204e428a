/*
 * Logs a failed thumbnail fetch at info level, tagged with its asset id.
 */
package com.wb.player.mvp

import timber.log.Timber

internal class FetchAssetThumbnailErrorLogger(private val assetId: Long) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.i(e, "Failed to get assetThumbnail for assetId `$assetId`")
    }
}
