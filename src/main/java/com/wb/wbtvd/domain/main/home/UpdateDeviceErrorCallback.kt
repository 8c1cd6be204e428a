/*
 * Logs a failure at debug level with the throwable and the install ID of the device passed at
 * construction.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.UserDevice
import timber.log.Timber

internal class UpdateDeviceErrorCallback(private val userDevice : UserDevice)
    : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.d(throwable, "Cannot register device with install ID = "
                + userDevice.installId)
    }
}
