package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig

/** An IMA ad break as configured; [DefaultImaAdConfig] is the one scheduled from it. */
internal open class DefaultImaAdBreakConfig(
    override val id: String,
    override val tag: AdTag,
    override val position: String,
    override val fallbackTags: Array<AdTag> = emptyArray(),
    override val skippableAfter: Double? = null,
    override val replaceContentDuration: Double? = null,
) : ImaAdBreakConfig
