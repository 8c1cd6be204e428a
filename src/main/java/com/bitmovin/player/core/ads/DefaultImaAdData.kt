/*
 * Holds the data the IMA SDK reports for an ad. Most values pass straight to ImaAdData overrides,
 * while five constructor parameters are stored under the interface's names in the body. Every
 * value is optional, so an ad built with no arguments has nulls and an empty wrapper array.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.model.advertising.AdPricing
import com.bitmovin.player.model.advertising.AdSurvey
import com.bitmovin.player.model.advertising.AdSystem
import com.bitmovin.player.model.advertising.Advertiser
import com.bitmovin.player.model.advertising.Creative
import com.bitmovin.player.model.advertising.MediaFileDeliveryType

/** What the IMA SDK tells of an ad, under the names the ad API gives them. */
internal class DefaultImaAdData(
    title: String? = null,
    override val adSystem: AdSystem? = null,
    adWrapperSystems: Array<String> = emptyArray(),
    description: String? = null,
    override val advertiser: Advertiser? = null,
    override val creative: Creative? = null,
    mediaFileDeliveryType: MediaFileDeliveryType? = null,
    override val survey: AdSurvey? = null,
    contentType: String? = null,
    override val bitrate: Int? = null,
    override val dealId: String? = null,
    override val traffickingParameters: String? = null,
    override val minBitrate: Int? = null,
    override val maxBitrate: Int? = null,
    override val apiFramework: String? = null,
    override val mediaFileId: String? = null,
    override val codec: String? = null,
    override val minSuggestedDuration: Double? = null,
    override val pricing: AdPricing? = null,
) : ImaAdData {
    override val adTitle: String? = title
    /**
     * VastAdFactory fills this from the IMA ad's wrapper IDs; the same array is exposed, not a
     * copy.
     */
    override val wrapperAdIds: Array<String> = adWrapperSystems
    override val adDescription: String? = description
    /**
     * Null when the ad was built without a source config; otherwise Progressive or Streaming, by
     * source type.
     */
    override val delivery: MediaFileDeliveryType? = mediaFileDeliveryType
    /**
     * The IMA content type, exposed unchecked as the MIME type.
     */
    override val mimeType: String? = contentType
}
