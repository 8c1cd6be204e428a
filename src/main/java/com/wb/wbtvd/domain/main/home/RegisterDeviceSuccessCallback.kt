/*
 * Logs a successful device registration with the install ID of the device given at construction,
 * ignoring the returned result.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.UserDevice
import timber.log.Timber

internal class RegisterDeviceSuccessCallback(private val userDevice: UserDevice)
    : (UserDevice) -> Unit {

    override fun invoke (result : UserDevice) {
        Timber.i("Successfully register device with install ID = "
                + userDevice.installId)
    }
}
