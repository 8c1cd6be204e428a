package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.advertising.AdBreak
import com.bitmovin.player.model.advertising.AdConfiguration

/**
 * Emitted when an ad manifest has been loaded.
 *
 * @property adConfiguration The ad configuration that was loaded.
 */
class AdManifestLoadEvent(
    val adConfiguration: AdConfiguration,
    adBreak: AdBreak? = null
) : AdBreakEvent(adBreak)
