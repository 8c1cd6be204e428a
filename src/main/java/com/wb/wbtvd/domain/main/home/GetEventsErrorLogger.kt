/*
 * Logs an events fetch failure at error level with no extra message.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object GetEventsErrorLogger : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        Timber.e(ex)
    }
}
