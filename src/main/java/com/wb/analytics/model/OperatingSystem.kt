/*
 * Platforms an Event can report; Event defaults to ANDROID.
 */
package com.wb.analytics.model

enum class OperatingSystem {
    ANDROID, ANDROID_TV, FIRE_TV
}
