/*
 * Each getTimer call runs the injectable factory, which by default builds a fresh Timer every
 * time.
 */
package com.bitmovin.player.core.timer

import java.util.Timer

/**
 * Supplies [Timer] instances.
 */
internal class TimerProvider(
    private val provideTimer: () -> Timer = { Timer() },
) {
    fun getTimer(): Timer = provideTimer()
}
