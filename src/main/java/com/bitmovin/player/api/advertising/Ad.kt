package com.bitmovin.player.api.advertising

/** An ad: linear (it replaces the content while it plays) or an overlay, its size, media and click-through URLs. */
interface Ad {
    val isLinear: Boolean
    val width: Int
    val height: Int
    val id: String?
    val mediaFileUrl: String?
    val clickThroughUrl: String?
    val data: AdData?
}
