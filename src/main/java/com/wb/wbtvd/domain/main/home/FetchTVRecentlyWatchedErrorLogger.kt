/*
 * Logs a failed TV recently watched fetch as a warning, with the same message text as
 * FetchRecentlyWatchedErrorLogger.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object FetchTVRecentlyWatchedErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "Failed to fetch Recently watched talents")
    }
}
