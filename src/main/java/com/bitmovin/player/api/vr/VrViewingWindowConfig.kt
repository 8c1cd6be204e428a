package com.bitmovin.player.api.vr

/** The pitch and yaw (degrees) a viewer of a 360° video may turn within. */
data class VrViewingWindowConfig(
    val maxPitch: Double = 90.0,
    val maxYaw: Double = 360.0,
    val minPitch: Double = -90.0,
    val minYaw: Double = 0.0,
)
