package com.bitmovin.player.api.buffer

/**
 * How much media the player buffers ([audioAndVideo]) and how many seconds it needs before it starts
 * ([startupThreshold]) and restarts after a stall ([restartThreshold]).
 */
data class BufferConfig(
    val audioAndVideo: BufferMediaTypeConfig = BufferMediaTypeConfig(),
    val startupThreshold: Double = 2.5,
    val restartThreshold: Double = 5.0,
)
