/*
 * Logs at debug level how many recently watched entries were fetched; an empty list logs a count
 * of zero.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.WatchListDetailFull
import timber.log.Timber

internal object FetchRecentlyWatchedSuccessLogger : (List<WatchListDetailFull>) -> Unit {
    override fun invoke(result: List<WatchListDetailFull>) {
        Timber.d("Successfully fetched ${result.size} Recently watched talents")
    }
}
