package com.bitmovin.player.core.errors

/**
 * The innermost cause of [throwable]: the exception the player's wrappers (such as
 * ExoPlaybackException) were built around, or [throwable] itself when it has no cause.
 */
internal fun unwrapException(throwable: Throwable): Throwable {
    var current = throwable
    while (true) {
        val cause = current.cause
        if (cause == null || cause === current) return current
        current = cause
    }
}
