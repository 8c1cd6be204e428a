/*
 * Logs a failed watch-list service availability check at error level.
 */
package com.wb.player.mvp

import timber.log.Timber

internal object WatchListOnlineErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "userWatchListServiceOnline()")
    }
}
