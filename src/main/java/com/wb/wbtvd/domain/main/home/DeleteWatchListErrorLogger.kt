/*
 * Logs a failed watch-list delete at error level, with the throwable's message repeated in the
 * text.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object DeleteWatchListErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "There was a problem to deleteWatchList= ${error.message}")
    }
}
