/*
 * Maps a ScheduledAdItem to the type of its current source, or Unknown when it has no sources.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdSourceType

internal val ScheduledAdItem.sourceType: AdSourceType
    get() = if (adItem.sources.isEmpty()) AdSourceType.Unknown else adItem.sources[sourceIndex].type
