/*
 * Base class for analytics events. Only the operating-system fields become properties, defaulting
 * to ANDROID and a string such as "Android 13, API 33".
 */
package com.wb.analytics.model

import android.os.Build

abstract class Event(
    language: String,
    appVersion: String,
    operatingSystem: OperatingSystem = OperatingSystem.ANDROID,
    operatingSystemVersion: String = "Android ${Build.VERSION.RELEASE}, API ${Build.VERSION.SDK_INT}"
) {
    var operatingSystem = operatingSystem
    var operatingSystemVersion = operatingSystemVersion
}
