/*
 * Logs a fixed Timber debug message and drops the received throwable.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import timber.log.Timber

internal object ShowAssetsOnlineFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d("show asset online fails")
    }
}
