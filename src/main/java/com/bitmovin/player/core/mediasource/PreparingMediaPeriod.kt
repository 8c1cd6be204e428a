/*
 * Wraps a MediaPeriod so that its preparation can start before the player asks, with the result
 * handed to the player's callback once prepare is called. startPreparing starts the wrapped
 * prepare with this object as the callback. prepare then seeks a prepared period, records a
 * pending seek while preparation is in flight, or starts preparing itself. onPrepared reports to
 * onInternallyPrepared and the stored callbacks, then applies any pending seek. Other calls are
 * forwarded to the wrapped period, and selectTracks also reports the selections.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.LoadingInfo
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SampleStream
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.Allocator
import com.bitmovin.player.core.network.AllocatorDelegate

internal class PreparingMediaPeriod(
    override val mediaPeriod: MediaPeriod,
    private val lateinitAllocator: AllocatorDelegate,
    val internalMediaPeriodId: MediaSource.MediaPeriodId,
    private val onInternallyPrepared: (MediaPeriod) -> Unit,
    private val onContinueLoadingRequestedCallback: () -> Unit,
    private val onTracksSelectedCallback: (Array<ExoTrackSelection?>) -> Unit,
) : MediaPeriod, MediaPeriod.Callback, DelegatingMediaPeriod {

    /**
     * Receives the callback given to prepare; onPrepared and onContinueLoadingRequested are
     * relayed through it.
     */
    private val callbacks = PeriodCallbackHolder(this)
    /**
     * Set only at the end of onPrepared; it is read and written under the lock on this.
     */
    private var prepared: Boolean = false
    /**
     * Set once the wrapped prepare has been issued, so that prepare runs only once.
     */
    private var prepareStarted: Boolean = false
    private lateinit var mediaPeriodId: MediaSource.MediaPeriodId

    // Position to seek to once the wrapped period is prepared
    private var pendingSeekPositionUs: Long? = null

    /**
     * Puts the allocator into the shared AllocatorDelegate and stores the start position as a
     * pending seek, which onPrepared applies unless prepare has cleared or replaced it first.
     */
    fun initialize(mediaPeriodId: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long) {
        this.mediaPeriodId = mediaPeriodId
        lateinitAllocator.allocator = allocator
        pendingSeekPositionUs = startPositionUs
    }

    // Prepares the wrapped period unless that has been started already
    fun startPreparing(positionUs: Long = 0) {
        // The lock on this is reentrant, so prepare can call this while it already holds the lock.
        synchronized(this) {
            if (!prepareStarted) {
                prepareStarted = true
                // This object is registered with the wrapped period instead of the player's
                // callback, so its own onPrepared runs first.
                mediaPeriod.prepare(this, positionUs)
            }
        }
    }

    override fun prepare(callback: MediaPeriod.Callback, positionUs: Long) {
        // For example, prepare(cb, 5_000_000) during preparation makes 5_000_000 the pending seek,
        // replacing the position from initialize; the other two branches set the pending value to
        // null.
        var newPendingSeekPositionUs: Long? = null
        synchronized(this) {
            if (prepared) {
                // The wrapped period is already prepared, so the requested position is applied at
                // once as a seek.
                seekToUs(positionUs)
            } else if (prepareStarted) {
                newPendingSeekPositionUs = positionUs
            } else {
                // Preparation starts at positionUs itself, so no later seek is needed.
                startPreparing(positionUs)
            }
            pendingSeekPositionUs = newPendingSeekPositionUs
        }

        // The player's callback is registered only after the state above is settled.
        callbacks.setCallback(callback)
    }

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        // The external hook runs before the player's callback is notified.
        onContinueLoadingRequestedCallback.invoke()
        callbacks.onContinueLoadingRequested(source)
    }

    override fun onPrepared(sourcePeriod: MediaPeriod) {
        // Holds the same lock as prepare, so a prepare call cannot run between the report and the
        // pending seek.
        synchronized(this) {
            onInternallyPrepared(mediaPeriod)
            callbacks.onPrepared(sourcePeriod)
            // The seek comes after the callbacks are told and is then cleared, so it is applied at
            // most once.
            pendingSeekPositionUs?.let { seekToUs(it) }
            pendingSeekPositionUs = null
            prepared = true
        }
    }

    override fun continueLoading(loadingInfo: LoadingInfo): Boolean {
        return mediaPeriod.continueLoading(loadingInfo)
    }

    override fun discardBuffer(positionUs: Long, toKeyframe: Boolean) {
        mediaPeriod.discardBuffer(positionUs, toKeyframe)
    }

    override fun getAdjustedSeekPositionUs(positionUs: Long, seekParameters: SeekParameters): Long {
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters)
    }

    override fun getBufferedPositionUs(): Long {
        return mediaPeriod.bufferedPositionUs
    }

    override fun getNextLoadPositionUs(): Long {
        return mediaPeriod.nextLoadPositionUs
    }

    override fun getTrackGroups(): TrackGroupArray {
        return mediaPeriod.trackGroups
    }

    override fun isLoading(): Boolean {
        return mediaPeriod.isLoading
    }

    override fun maybeThrowPrepareError() {
        mediaPeriod.maybeThrowPrepareError()
    }

    override fun readDiscontinuity(): Long {
        return mediaPeriod.readDiscontinuity()
    }

    override fun reevaluateBuffer(positionUs: Long) {
        mediaPeriod.reevaluateBuffer(positionUs)
    }

    override fun seekToUs(positionUs: Long): Long {
        return mediaPeriod.seekToUs(positionUs)
    }

    override fun selectTracks(
        selections: Array<ExoTrackSelection?>,
        mayRetainStreamFlags: BooleanArray,
        streams: Array<SampleStream?>,
        streamResetFlags: BooleanArray,
        positionUs: Long
    ): Long {
        // The selections are reported only after the wrapped period has taken them, and its
        // returned position is passed through unchanged.
        val result = mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs)
        onTracksSelectedCallback(selections)
        return result
    }
}
