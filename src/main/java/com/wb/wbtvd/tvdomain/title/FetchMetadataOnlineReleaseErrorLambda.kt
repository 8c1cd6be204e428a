/*
 * Logs a failed network release fetch at debug level without rethrowing it.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object FetchMetadataOnlineReleaseErrorLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e, "Failed to fetch Release from NETWORK")
    }
}
