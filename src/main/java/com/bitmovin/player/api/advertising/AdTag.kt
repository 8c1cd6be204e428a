package com.bitmovin.player.api.advertising

/** An ad tag: the [url] of a VAST or VMAP document. */
data class AdTag(val url: String, val type: AdTagType)
