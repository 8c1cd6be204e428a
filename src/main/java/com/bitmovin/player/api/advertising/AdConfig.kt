package com.bitmovin.player.api.advertising

/** What an ad or ad break is configured with: how many seconds of content it replaces, if any. */
interface AdConfig {
    val replaceContentDuration: Double?
}
