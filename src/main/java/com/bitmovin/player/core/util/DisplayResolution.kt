package com.bitmovin.player.core.util

/** The size of the device's display in pixels. */
internal data class DisplayResolution(val width: Int, val height: Int)
