package com.bitmovin.player.api.live

/**
 * Low-latency live playback: the [targetLatency] in seconds, how the player catches up when behind it
 * ([catchupConfig]) and falls back when ahead of it ([fallbackConfig]).
 */
data class LowLatencyConfig @JvmOverloads constructor(
    var targetLatency: Double = 3.0,
    var catchupConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(playbackRate = 1.2f),
    var fallbackConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(playbackRate = 0.95f),
)
