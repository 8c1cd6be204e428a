package com.bitmovin.player.api.advertising

/** What is known of an ad's media file. */
interface AdData {
    val mimeType: String?
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
}
