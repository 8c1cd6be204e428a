/*
 * Extends DefaultLoadControl with fixed starting thresholds and lets callers retune some of them
 * later in seconds. The starting values are 50 000 ms minimum and maximum buffer, 2500 ms before
 * playback starts, 5000 ms after a rebuffer, no byte target, and no back buffer. Each
 * seconds-based setter converts its value to microseconds and stores it in the matching inherited
 * field. A separate flag can stop loading whatever the buffer level.
 */
package com.bitmovin.player.core.exoplayer

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.bitmovin.player.core.platform.DurationUtils
import com.bitmovin.player.core.platform.TimeUtils

/**
 * Custom LoadControl implementation that allows for configure back buffer.
 */
internal open class BitmovinLoadControl : DefaultLoadControl(
    DefaultAllocator(true, 65536),
    /*minBufferMs*/
    50 * 1000,
    /*maxBufferMs*/
    50 * 1000,
    /*bufferForPlaybackMs*/
    2500,
    /*bufferForPlaybackAfterRebufferMs*/
    5000,
    /*targetBufferBytes*/
    -1,
    /*prioritizeTimeOverSizeThresholds*/
    true,
    /*backBufferDurationMs*/
    0,
    /*retainBackBufferFromKeyframe*/
    false
) {
    /**
     * The getter converts back through DurationUtils, while the setter converts through TimeUtils.
     */
    var maxBuffer: Double
        get() = DurationUtils.microsecondsToSeconds(maxBufferUs)
        set(maxBufferInSeconds) {
            maxBufferUs = TimeUtils.secondsToMicroseconds(maxBufferInSeconds)
        }

    var backBufferDuration: Double
        get() = DurationUtils.microsecondsToSeconds(backBufferDurationUs)
        set(backBufferDuration) {
            backBufferDurationUs = TimeUtils.secondsToMicroseconds(backBufferDuration)
        }

    /**
     * Starts true, so the base class alone decides until setLoadingEnabled(false) is called.
     */
    private var loadingEnabled = true

    companion object

    /**
     * Only delegates, and loadingEnabled keeps its value across a reset.
     */
    override fun reset(resetAllocator: Boolean) {
        super.reset(resetAllocator)
    }

    override fun shouldContinueLoading(playbackPositionUs: Long, bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        // && short-circuits, so while loading is disabled the base class check is not called at
        // all.
        return loadingEnabled && super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)
    }

    fun setMinBuffer(buffer: Double) {
        minBufferUs = TimeUtils.secondsToMicroseconds(buffer)
    }

    fun setBufferForPlayback(buffer: Double) {
        bufferForPlaybackUs = TimeUtils.secondsToMicroseconds(buffer)
    }

    fun setBufferForPlaybackAfterRebuffer(buffer: Double) {
        bufferForPlaybackAfterRebufferUs = TimeUtils.secondsToMicroseconds(buffer)
    }

    fun setLoadingEnabled(loadingEnabled: Boolean) {
        this.loadingEnabled = loadingEnabled
    }
}
