/*
 * Logs at debug level, with the throwable, that the device could not be registered, naming its
 * install ID.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.UserDevice
import timber.log.Timber

internal class RegisterDeviceErrorCallback(private val userDevice: UserDevice)
    : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.d(throwable, "Cannot register device with install ID = "
                + userDevice.installId)
    }
}
