/*
 * Keeps one PreparingMediaPeriod per period uid for a media source, created on first request and
 * reused until released. createPeriod initializes the cached holder with the caller's id,
 * allocator and start position. releasePeriod returns the inner period to the source and drops the
 * cache entry. Setting a timeline can start preparing the first period early when
 * prepareFirstPeriodPrematurely is true, so that holder may exist before it is asked for. Holder
 * callbacks forward to mediaSourceListener with the period uid.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator

internal class MediaPeriodManager(
    private val mediaSource: MediaSource,
    private val mediaSourceListener: MediaSourceListener,
    private val prepareFirstPeriodPrematurely: Boolean
) {

    var timeline: Timeline? = null
        set(value) {
            val oldTimeline = field
            field = value
            // the first period is only prepared ahead of time while no usable timeline was known before
            if (oldTimeline == null || oldTimeline.periodCount == 0) {
                // For example, going from null or an empty timeline to one with periods prepares
                // index 0, while a later change between non-empty timelines does not.
                prepareFirstPeriod()
            }
        }

    /**
     * Keyed by period uid; it is read and written only inside synchronized methods.
     */
    private val periods = mutableMapOf<Any, PreparingMediaPeriod>()

    @Synchronized
    fun createPeriod(
        externalMediaPeriodId: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPosition: Long
    ) {
        // The holder may already be preparing because of prepareFirstPeriod; initialize then hands
        // it the external id, allocator and start position.
        getOrCreatePeriod(externalMediaPeriodId.periodUid)
            .initialize(externalMediaPeriodId, allocator, startPosition)
    }

    fun getPeriod(mediaPeriodId: MediaSource.MediaPeriodId): PreparingMediaPeriod =
        getOrCreatePeriod(mediaPeriodId.periodUid)

    private fun getPeriodForIndex(index: Int): PreparingMediaPeriod {
        val timeline = timeline
            ?: throw IllegalStateException("Can not create a period for index, if no timeline is known")
        val periodUid = timeline.getUidOfPeriod(index)
        return getOrCreatePeriod(periodUid)
    }

    @Synchronized
    private fun getOrCreatePeriod(periodUid: Any): PreparingMediaPeriod {
        return periods[periodUid]
            ?: createMediaPeriodHolder(
                mediaSource,
                periodUid,
                onPrepared = { mediaSourceListener.onPeriodPrepared(periodUid, it) },
                onContinueLoadingRequested = { mediaSourceListener.onPeriodContinueLoadRequested() },
                onTracksSelected = { mediaSourceListener.onPeriodTracksSelected(periodUid, it) }
            ).also { periods[periodUid] = it }
    }

    @Synchronized
    fun releasePeriod(mediaPeriod: MediaPeriod) {
        // The inner period is released rather than the wrapper, since the source created the inner
        // one.
        mediaSource.releasePeriod(unwrapPeriod((mediaPeriod)))
        // Only wrappers carry the uid needed to drop the cache entry; a plain period is released
        // without touching the map.
        if (mediaPeriod is PreparingMediaPeriod) {
            periods.remove(mediaPeriod.internalMediaPeriodId.periodUid)
        }
    }

    @Synchronized
    private fun prepareFirstPeriod() {
        if (!prepareFirstPeriodPrematurely) {
            return
        }
        // Requires a timeline; the uid of period 0 becomes the cache key, so a later createPeriod
        // with that uid reuses this holder.
        val firstPeriod = getPeriodForIndex(0)
        firstPeriod.startPreparing()
    }
}
