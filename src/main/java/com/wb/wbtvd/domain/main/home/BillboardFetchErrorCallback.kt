/*
 * Logs a failed publish-list fetch as a Timber warning with its throwable.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object BillboardFetchErrorCallback: (Throwable) -> Unit {

    override fun invoke(ex: Throwable) {
        Timber.w(ex, "Failed to fetch PublishList from NETWORK")
    }
}
