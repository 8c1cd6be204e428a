package com.bitmovin.player.api.advertising

/** The configuration of an ad break: its [id], where it plays and when it may be skipped. */
interface AdBreakConfig : AdConfig {
    val id: String
    val position: String
    val skippableAfter: Double?
}
