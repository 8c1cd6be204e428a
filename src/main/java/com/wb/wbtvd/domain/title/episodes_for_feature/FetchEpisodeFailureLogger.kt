/*
 * Logs a fixed debug message through Timber; the throwable is not passed along.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import timber.log.Timber

internal object FetchEpisodeFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d("Failed to fetch Episode for Feature title from NETWORK")
    }
}
