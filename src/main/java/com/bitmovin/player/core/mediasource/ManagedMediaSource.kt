/*
 * Wraps another MediaSource so that timeline refreshes, preparation and release are reported to a
 * MediaSourceListener, and so that periods are created and released through a MediaPeriodManager
 * instead of the wrapped source. prepareSource must run first, because enable, disable and
 * releaseSource pass the internalCaller it builds to the wrapped source. Other calls are forwarded
 * unchanged.
 */
package com.bitmovin.player.core.mediasource

import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.Allocator

internal class ManagedMediaSource(
    private val mediaSource: MediaSource,
    private val periodManager: MediaPeriodManager,
    private val mediaSourceListener: MediaSourceListener,
) : MediaSource {

    /**
     * Assigned in prepareSource; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var internalCaller: MediaSource.MediaSourceCaller

    override fun prepareSource(
        caller: MediaSource.MediaSourceCaller,
        mediaTransferListener: TransferListener?,
        playerId: PlayerId,
    ) {
        // Each refresh from the wrapped source goes first to the period manager, then to the
        // listener, then to the outer caller, and both of the latter see this wrapper as the
        // source.
        internalCaller = MediaSource.MediaSourceCaller { _, timeline ->
            periodManager.timeline = timeline
            mediaSourceListener.onTimelineChanged(this, timeline)
            caller.onSourceInfoRefreshed(this, timeline)
        }

        mediaSource.prepareSource(internalCaller, mediaTransferListener, playerId)

        // Runs after the wrapped prepareSource returns, so a timeline delivered synchronously
        // during that call reaches onTimelineChanged before onSourcePrepared.
        mediaSourceListener.onSourcePrepared(this)
    }

    override fun maybeThrowSourceInfoRefreshError() = mediaSource.maybeThrowSourceInfoRefreshError()

    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long,
    ): PreparingMediaPeriod {
        // The manager creates and keeps the period, and the result is then looked up by id, so the
        // caller gets the instance the manager holds for that id.
        periodManager.createPeriod(id, allocator, startPositionUs)
        return periodManager.getPeriod(id)
    }

    /**
     * enable and disable forward internalCaller, which is what was registered with the wrapped source.
     */
    override fun enable(caller: MediaSource.MediaSourceCaller) = mediaSource.enable(internalCaller)

    override fun disable(caller: MediaSource.MediaSourceCaller) = mediaSource.disable(internalCaller)

    override fun addEventListener(handler: Handler, eventListener: MediaSourceEventListener) =
        mediaSource.addEventListener(handler, eventListener)

    override fun removeEventListener(eventListener: MediaSourceEventListener) =
        mediaSource.removeEventListener(eventListener)

    override fun addDrmEventListener(handler: Handler, eventListener: DrmSessionEventListener) =
        mediaSource.addDrmEventListener(handler, eventListener)

    override fun removeDrmEventListener(eventListener: DrmSessionEventListener) =
        mediaSource.removeDrmEventListener(eventListener)

    /**
     * The caller argument is ignored; internalCaller is released from the wrapped source, and then
     * the listener is told.
     */
    override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
        mediaSource.releaseSource(internalCaller)
        mediaSourceListener.onSourceReleased(this)
    }

    /**
     * Periods go back to the manager, which created them in createPeriod.
     */
    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        periodManager.releasePeriod(mediaPeriod)
    }

    override fun getMediaItem(): MediaItem = mediaSource.mediaItem
}
