/*
 * Logs a failed network title fetch at debug level without rethrowing it.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object FetchTitleOnlineErrorLambda : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Timber.d(e, "Failed to fetch Title from NETWORK")
    }
}
