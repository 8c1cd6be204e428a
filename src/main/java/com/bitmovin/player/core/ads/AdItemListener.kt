/*
 * Single-method callback that receives a ScheduledAdItem through onAdItemReady.
 */
package com.bitmovin.player.core.ads

internal interface AdItemListener {
    fun onAdItemReady(scheduledAdItem: ScheduledAdItem)
}
