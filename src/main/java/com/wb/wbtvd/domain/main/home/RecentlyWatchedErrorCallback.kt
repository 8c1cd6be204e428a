/*
 * Logs a failed network fetch of recently watched talents as a warning.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object RecentlyWatchedErrorCallback: (Throwable) -> Unit {

    override fun invoke(ex: Throwable) {
        Timber.w(ex, "Failed to fetch Recently watched talents from NETWORK")
    }
}
