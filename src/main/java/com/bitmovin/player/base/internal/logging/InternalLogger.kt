package com.bitmovin.player.base.internal.logging

import android.util.Log

/** The player's own debug log, off unless [isEnabled] is set. */
object InternalLogger {
    private const val TAG = "BitmovinPlayer"

    @JvmStatic
    var isEnabled: Boolean = false

    @JvmStatic
    fun debug(message: String) {
        if (isEnabled) Log.d(TAG, message)
    }
}
