/*
 * Logs a debug message when a watch-list POST succeeds; the returned WatchListDetail is not used.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.WatchListDetail
import timber.log.Timber

internal object AddWatchListSuccessLogger : (WatchListDetail) -> Unit {
    override fun invoke(watchList: WatchListDetail) {
        Timber.d("Successfully called watch-list POST")
    }
}
