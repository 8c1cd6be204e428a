package com.bitmovin.player.core.analytics

import androidx.media3.exoplayer.analytics.C1_2
import androidx.media3.exoplayer.source.A_2

/**
 * Keeps the reading period id per renderer index.
 */
internal class ReadingPeriodTracker : C1_2 {

    /**
     * Storing null for a renderer reads the same as never having stored one.
     */
    private val periodIdsByRenderer = HashMap<Int, A_2.b_2?>()

    override fun getReadingPeriodIdForRenderer(rendererIndex: Int) = periodIdsByRenderer[rendererIndex]

    /**
     * Overwrites any earlier id for the same renderer index.
     */
    override fun updateReadingPeriodIdForRenderer(rendererIndex: Int, periodId: A_2.b_2?) {
        periodIdsByRenderer[rendererIndex] = periodId
    }
}
