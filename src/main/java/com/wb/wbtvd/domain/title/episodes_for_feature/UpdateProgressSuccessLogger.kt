/*
 * Writes a debug success line through Timber; the received id list is ignored.
 */
package com.wb.wbtvd.domain.title.episodes_for_feature

import timber.log.Timber

internal object UpdateProgressSuccessLogger : (List<Long>) -> Unit {
    override fun invoke(ids: List<Long>) {
        Timber.d("Updated view progress for Episodes")
    }
}
