/*
 * Logs, at debug level, a failure to add metadata; the error is not rethrown.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object FetchTitleOnlineAddMetadataErrorLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e, "Failed to add Metadata for Feature")
    }
}
