/*
 * Logs an IP stack lookup failure at info level with its throwable.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object IpStackErrorCallback : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.i(error, "IPSTACK failed to get ip stack data")
    }
}
