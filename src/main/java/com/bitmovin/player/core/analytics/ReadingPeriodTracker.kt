/*
 * Stores the media period id last set for each renderer index. A lookup returns null for an index
 * that was never set, and also for one explicitly set to null.
 */
package com.bitmovin.player.core.analytics

import androidx.media3.exoplayer.analytics.C1_2
import androidx.media3.exoplayer.source.MediaSource

/**
 * Keeps the reading period id per renderer index.
 */
internal class ReadingPeriodTracker : C1_2 {

    private val periodIdsByRenderer = HashMap<Int, MediaSource.MediaPeriodId?>()

    override fun getReadingPeriodIdForRenderer(rendererIndex: Int) = periodIdsByRenderer[rendererIndex]

    override fun updateReadingPeriodIdForRenderer(rendererIndex: Int, periodId: MediaSource.MediaPeriodId?) {
        periodIdsByRenderer[rendererIndex] = periodId
    }
}
