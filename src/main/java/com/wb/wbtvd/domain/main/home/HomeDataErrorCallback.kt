/*
 * Logs a failed home data fetch at debug level with the throwable.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object HomeDataErrorCallback : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.d(error, "Failed to fetch Home data")
    }
}
