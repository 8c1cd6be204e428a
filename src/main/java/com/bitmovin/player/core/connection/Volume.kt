package com.bitmovin.player.core.connection

/**
 * Device Volume
 */
internal data class Volume(
    val value: Int,
    val isMuted: Boolean,
)
