/*
 * Logs the progress update failure with its throwable at Timber debug level.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import timber.log.Timber

internal object UpdateProgressFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d(error, "Failed to update view progress for Episodes")
    }
}
