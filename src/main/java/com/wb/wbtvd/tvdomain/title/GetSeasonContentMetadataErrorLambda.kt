/*
 * Logs a failed season metadata fetch at debug level without rethrowing it.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object GetSeasonContentMetadataErrorLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d(e, "Failed to fetch Season Metadata")
    }
}
