/*
 * Logs a failed recently watched fetch as a Timber warning, with the throwable attached.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object FetchRecentlyWatchedErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "Failed to fetch Recently watched talents")
    }
}
