/*
 * Logs at debug level that registering the device with its install ID failed.
 */
package com.wb.wbtvd.domain.main.home

import timber.log.Timber

internal object RegisterDeviceErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d(error, "Cannot register device with install ID")
    }
}
