package com.bitmovin.player.api.live

/**
 * Live settings: low-latency playback ([lowLatencyConfig]), the time servers to synchronise the clock
 * with ([synchronization]), the distance to the live edge ([liveEdgeOffset], negative for unset) and
 * the shortest time-shift window the player offers ([minTimeShiftBufferDepth], negative seconds).
 */
data class LiveConfig(
    val lowLatencyConfig: LowLatencyConfig? = null,
    val synchronization: List<SynchronizationConfigEntry> = emptyList(),
    val liveEdgeOffset: Double = -1.0,
    val minTimeShiftBufferDepth: Double = -40.0,
)
