/*
 * Adds VAST-specific ad details to AdData, all read-only; every property is nullable except
 * wrapperAdIds, which is a plain array.
 */
package com.bitmovin.player.api.advertising.vast

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.model.advertising.AdPricing
import com.bitmovin.player.model.advertising.AdSurvey
import com.bitmovin.player.model.advertising.AdSystem
import com.bitmovin.player.model.advertising.Advertiser
import com.bitmovin.player.model.advertising.Creative
import com.bitmovin.player.model.advertising.MediaFileDeliveryType

/** What a VAST document tells of an ad. */
interface VastAdData : AdData {
    /**
     * These nullable properties have no defaults here, so callers must handle null for each.
     */
    val adTitle: String?
    val adSystem: AdSystem?
    val wrapperAdIds: Array<String>
    val adDescription: String?
    val advertiser: Advertiser?
    val apiFramework: String?
    val creative: Creative?
    val mediaFileId: String?
    val delivery: MediaFileDeliveryType?
    val codec: String?
    val minSuggestedDuration: Double?
    val pricing: AdPricing?
    val survey: AdSurvey?
}
