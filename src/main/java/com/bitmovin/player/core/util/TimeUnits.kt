/*
 * Converts playback times between milliseconds, seconds and microseconds; seconds to microseconds
 * truncates toward zero.
 */
package com.bitmovin.player.core.util

/** Milliseconds to seconds. */
internal fun Long.toSeconds(): Double = this / 1000.0

internal fun Long.millisecondsToSeconds(): Double = this / 1000.0

internal fun Double.secondsToMicros(): Long = (this * 1_000_000).toLong()
