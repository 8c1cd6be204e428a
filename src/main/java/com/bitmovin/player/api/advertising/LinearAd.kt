package com.bitmovin.player.api.advertising

/** An ad that replaces the content for [duration] seconds, skippable after [skippableAfter] seconds if set. */
interface LinearAd : Ad {
    val duration: Double
    val skippableAfter: Double?
}
