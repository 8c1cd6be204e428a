/*
 * Logs a failed last-position fetch at info level; this may only mean nothing was saved.
 */
package com.wb.player.mvp

import timber.log.Timber

internal class FetchWatchListPositionErrorLogger(private val assetId: Long) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.i(e, "Failed to get last position for assetId `$assetId`, which might as well mean that there was none saved...")
    }
}
