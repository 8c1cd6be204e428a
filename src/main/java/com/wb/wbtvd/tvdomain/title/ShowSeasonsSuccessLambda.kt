/*
 * Logs a debug message when the season list fetch succeeds and ignores its Boolean.
 */
package com.wb.wbtvd.tvdomain.title

import timber.log.Timber

internal object ShowSeasonsSuccessLambda : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        Timber.d("Successfully fetched Season List")
    }
}
