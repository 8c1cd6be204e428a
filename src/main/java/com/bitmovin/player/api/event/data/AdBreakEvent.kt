package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.advertising.AdBreak

/**
 * The data associated with an Ad Break Event.
 *
 * @param adBreak The ad break that occurred during the event.
 */
abstract class AdBreakEvent(
    val adBreak: AdBreak? = null
) : BitmovinPlayerEvent()
