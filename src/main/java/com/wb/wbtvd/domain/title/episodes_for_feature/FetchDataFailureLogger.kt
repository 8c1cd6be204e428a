/*
 * Writes the failure message and its throwable to the Timber debug log.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import timber.log.Timber

internal object FetchDataFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d(error, "Failed to fetch Asset Details")
    }
}
