/*
 * Logs a failed season list fetch at info level without rethrowing it.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object ShowSeasonsErrorLambda : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.i(e, "Failed to fetch Season List")
    }
}
