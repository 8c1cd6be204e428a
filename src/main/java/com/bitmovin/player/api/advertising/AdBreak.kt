package com.bitmovin.player.api.advertising

/** An ad break: its [id], its time in the content ([scheduleTime], seconds) and its [ads]. */
interface AdBreak : AdConfig {
    val id: String
    val scheduleTime: Double
    val ads: List<Ad>
}
