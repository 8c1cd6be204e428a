package com.bitmovin.player.api.vr

/**
 * How a 360° video is shown: its projection, whether in stereo, where it starts ([startPosition],
 * degrees), how often and past which change (degrees) the viewing direction is reported, and the
 * [viewingWindow] the viewer may turn within.
 */
data class VrConfig(
    val vrContentType: VrContentType? = VrContentType.None,
    val isStereo: Boolean = false,
    val startPosition: Double = 0.0,
    val viewingDirectionChangeEventInterval: Double = 0.25,
    val viewingDirectionChangeThreshold: Double = 5.0,
    val viewingWindow: VrViewingWindowConfig = VrViewingWindowConfig(),
)
