/*
 * Logs a failed network company fetch at debug level without rethrowing it.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object FetchMetadataOnlineCompanyErrorLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e, "Failed to fetch Company from NETWORK")
    }
}
