/*
 * Logs the watch-list fetch failure, together with its throwable, at Timber debug level.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import timber.log.Timber

internal object FetchWatchListsFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d(error, "Failed to fetch WatchLists from NETWORK")
    }
}
