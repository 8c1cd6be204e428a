/*
 * Logs at debug level how many TV recently watched entries were fetched, with the same message
 * text as FetchRecentlyWatchedSuccessLogger.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.WatchListDetailFull
import timber.log.Timber

internal object FetchTVRecentlyWatchedSuccessLogger : (List<WatchListDetailFull>) -> Unit {
    override fun invoke(result: List<WatchListDetailFull>) {
        Timber.d("Successfully fetched ${result.size} Recently watched talents")
    }
}
