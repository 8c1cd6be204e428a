/*
 * Logs a fixed Timber debug message; the throwable it receives is not logged.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import timber.log.Timber

internal object UpdateViewProgressFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d("updateViewProgressOnline fails")
    }
}
