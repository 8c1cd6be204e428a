/*
 * Immutable holder for a TTML region workaround flag, the devices needing a surface workaround,
 * and a software-decoding preference.
 */
package com.bitmovin.player.core.exoplayer

import com.bitmovin.player.api.DeviceDescription

internal data class ExoPlayerConfig(
    val shouldApplyTtmlRegionWorkaround: Boolean,
    val devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
    val preferSoftwareDecoding: Boolean,
)
