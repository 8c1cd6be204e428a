/*
 * Logs, at debug level, a failed network fetch of the home screen publish lists.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object HomeListsNetworkErrorCallback : (Throwable) -> Unit {

    override fun invoke(ex: Throwable) {
        Timber.d(ex, "Failed to fetch HomeScreenPublishLists from NETWORK")
    }
}
