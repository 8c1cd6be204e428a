package com.bitmovin.player.core.platform

/**
 * Converts the player's times in seconds to the units media3 works in.
 */
internal object TimeUtils {
    fun secondsToMilliseconds(seconds: Double): Long = (seconds * 1000).toLong()
}
