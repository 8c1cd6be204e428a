package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreak

/** A scheduled IMA ad break, with the fallback tag it is at ([currentFallbackIndex], null for the main tag). */
interface ImaAdBreak : AdBreak, ImaAdBreakConfig {
    val currentFallbackIndex: Int?
}
