/*
 * Logs a failed watch-list POST as a Timber warning, with the throwable attached.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object AddWatchListErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "Failed to call watch-list POST")
    }
}
