package com.bitmovin.player.api.live

/**
 * How the player corrects its latency: past [playbackRateThreshold] seconds off the target it plays at
 * [playbackRate], past [seekThreshold] seconds it seeks.
 */
data class LowLatencySynchronizationConfig(
    val playbackRateThreshold: Double = 1.0,
    val seekThreshold: Double = 4.0,
    val playbackRate: Float,
)
