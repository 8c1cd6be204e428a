/*
 * Logs a video info fetch failure at info level; the throwable itself is not logged.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object VideoInfoErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.i("Problem fetching video Info")
    }
}
