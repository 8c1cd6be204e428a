/*
 * Logs at info level that fetching video info succeeded.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object VideoInfoSuccessLogger : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        Timber.i("Success fetching video Info")
    }
}
