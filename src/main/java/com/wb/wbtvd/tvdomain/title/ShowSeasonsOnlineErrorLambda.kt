/*
 * Logs a failed network seasons fetch at debug level without rethrowing it.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object ShowSeasonsOnlineErrorLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e, "Failed to fetch Seasons from NETWORK")
    }
}
