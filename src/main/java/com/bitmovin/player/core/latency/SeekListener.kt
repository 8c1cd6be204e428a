package com.bitmovin.player.core.latency

import com.bitmovin.player.core.playback.InternalSource

/**
 * SeekListener is used to notify callbacks when a seek operation occurs.
 */
internal fun interface SeekListener {
    /**
     * Called when a seek operation is performed.
     *
     * @param to The source to seek to.
     * @param position The target position to seek to.
     * @param apiTransparentSeek Whether the seek is transparent to the API.
     */
    fun onSeek(to: InternalSource, position: Double, apiTransparentSeek: Boolean)
}
