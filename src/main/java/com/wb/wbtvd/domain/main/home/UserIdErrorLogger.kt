/*
 * Logs as a warning that fetching the user id on the Home screen failed.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object UserIdErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error, "Failed to fetch UserId in Home screen")
    }
}
