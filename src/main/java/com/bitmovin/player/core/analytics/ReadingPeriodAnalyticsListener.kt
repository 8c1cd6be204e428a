package com.bitmovin.player.core.analytics

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.C1_2
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

import androidx.media3.common.util.Clock
/**
 * [C1_2] implementation that extends [DefaultAnalyticsCollector], whose media period queue tracker is used
 * to look up the period a renderer is currently reading.
 */
internal class ReadingPeriodAnalyticsListener(private val readingPeriodTracker: C1_2) : DefaultAnalyticsCollector(Clock.DEFAULT), C1_2 by readingPeriodTracker {

    /**
     * Returns null when no reading period id is recorded for the renderer or when f or the period
     * lookup gives null.
     */
    fun getPeriodIndexForRenderer(rendererIndex: Int): Int? {
        return readingPeriodTracker.getReadingPeriodIdForRenderer(rendererIndex)?.let { id ->
            mediaPeriodQueueTracker.f(id)?.getPeriodByUid(id.a, Timeline.Period())?.j
        }
    }
}
