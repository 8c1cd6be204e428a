package com.bitmovin.player.api.buffer

/** How many seconds ahead of the playhead the player buffers. */
data class BufferMediaTypeConfig(val forwardDuration: Double = 50.0)
