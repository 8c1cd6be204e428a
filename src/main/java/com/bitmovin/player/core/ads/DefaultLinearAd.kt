/*
 * Describes a linear ad, with zero size and duration and null values by default.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAd

internal class DefaultLinearAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val id: String? = null,
    override val duration: Double = 0.0,
    skipOffset: Double? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
) : LinearAd {
    /**
     * Fixed to true whatever the constructor gets.
     */
    override val isLinear: Boolean get() = true
    /**
     * Exposes skipOffset as given; VastAdFactory passes null when IMA reports -1.0.
     */
    override val skippableAfter: Double? = skipOffset
}
