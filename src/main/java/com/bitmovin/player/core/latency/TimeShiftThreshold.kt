package com.bitmovin.player.core.latency

import kotlin.math.abs

/**
 * Cleans up the Time Shift value by reporting `0.0` if within threshold of the live edge.
 */
internal fun clampTimeShift(value: Double): Double = applyTimeShiftThreshold(value)

private fun applyTimeShiftThreshold(honestTimeShift: Double): Double {
    // Example: -2.5 becomes 0.0, while -3.0 stays -3.0.
    return if (abs(honestTimeShift) < 3.0) {
        0.0
    } else {
        honestTimeShift
    }
}
