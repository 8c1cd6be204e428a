/*
 * Logs at info level a successful device registration, including the id of the returned
 * UserDevice.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.UserDevice
import timber.log.Timber

internal object RegisterDeviceSuccessLogger : (UserDevice) -> Unit {
    override fun invoke(device: UserDevice) {
        Timber.i("Successfully register device with install ID = ${device.id}")
    }
}
