package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreak

/** A scheduled IMA ad break: its config, its time in the content, the fallback tag in use and its ads. */
internal class DefaultImaAdConfig(
    id: String,
    tag: AdTag,
    position: String,
    override val scheduleTime: Double,
    fallbackTags: Array<AdTag> = emptyArray(),
    skippableAfter: Double? = null,
    replaceContentDuration: Double? = null,
    override val currentFallbackIndex: Int? = null,
    override val ads: List<Ad> = emptyList(),
) : DefaultImaAdBreakConfig(id, tag, position, fallbackTags, skippableAfter, replaceContentDuration), ImaAdBreak
