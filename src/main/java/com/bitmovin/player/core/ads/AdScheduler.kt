package com.bitmovin.player.core.ads

/**
 * Takes ScheduledAdItems through schedule and is torn down by release.
 */
internal interface AdScheduler {

    /**
     * Schedules a scheduledAdItem.
     *
     * @param scheduledAdItem the scheduledAdItem which should be scheduled
     */
    fun schedule(scheduledAdItem: ScheduledAdItem)

    fun isActive(): Boolean

    fun start()

    fun release()
}
