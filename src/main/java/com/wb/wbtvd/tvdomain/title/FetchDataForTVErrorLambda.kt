/*
 * Logs a failed title or releases fetch as a Timber warning and does not rethrow it.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object FetchDataForTVErrorLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e, "Failed to fetch Title or Releases")
    }
}
