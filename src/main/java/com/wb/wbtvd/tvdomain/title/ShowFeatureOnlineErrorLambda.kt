/*
 * Logs a failed network fetch of feature assets at debug level without rethrowing it.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object ShowFeatureOnlineErrorLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e, "Failed to fetch Feature assets from NETWORK")
    }
}
