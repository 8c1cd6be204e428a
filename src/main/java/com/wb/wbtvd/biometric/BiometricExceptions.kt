/*
 * Reports whether this device's lowercased Build.DEVICE name appears in a fixed exception list.
 */
package com.wb.wbtvd.biometric

import android.os.Build

class BiometricExceptions {

    companion object {

        fun manufacturerShowsNoBioFailure(): Boolean =
                listOf("fajita").contains(Build.DEVICE.lowercase())

    }

}
