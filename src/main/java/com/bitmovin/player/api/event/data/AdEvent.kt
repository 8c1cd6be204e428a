package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.advertising.Ad

/**
 * The data associated with an Ad Event.
 *
 * @property ad The ad that occurred during the event.
 */
abstract class AdEvent(val ad: Ad? = null) : BitmovinPlayerEvent()
