/*
 * Logs a failed watch-list add at error level through Timber.
 */
package com.wb.player.mvp

import timber.log.Timber

internal object WatchListAddErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "addVideoInUserWatchList()")
    }
}
