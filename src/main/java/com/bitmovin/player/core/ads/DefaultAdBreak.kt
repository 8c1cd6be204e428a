/*
 * Holds one ad break: its id, schedule time, ads and an optional replaced content duration, null
 * by default.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak

internal data class DefaultAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val ads: List<Ad>,
    override val replaceContentDuration: Double? = null,
) : AdBreak
