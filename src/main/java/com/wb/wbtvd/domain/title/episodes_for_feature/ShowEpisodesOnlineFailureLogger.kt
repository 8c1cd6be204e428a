/*
 * Writes a fixed debug line through Timber; the error itself goes unlogged.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import timber.log.Timber

internal object ShowEpisodesOnlineFailureLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d("showEpisodesOnline fails")
    }
}
