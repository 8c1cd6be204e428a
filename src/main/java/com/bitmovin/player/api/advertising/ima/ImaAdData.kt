package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.vast.VastAdData

/** What the IMA SDK tells of an ad, beyond its VAST data. */
interface ImaAdData : VastAdData {
    val dealId: String?
    val traffickingParameters: String?
}
