/*
 * Turns an IMA Ad into the player's advertising Ad model through createMetadata, its one internal
 * entry point. isLinear picks a DefaultLinearAd or a DefaultOverlayAd. Both take the media URL
 * from the given SourceConfig, read the click-through URL by reflection, and carry
 * DefaultImaAdData built from the IMA ad's fields. When reading the click-through URL fails, the
 * caller's onWarning callback is told, the lazily created logger is called, and that URL is left
 * null.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.model.advertising.AdSurvey
import com.bitmovin.player.model.advertising.AdSystem
import com.bitmovin.player.model.advertising.Advertiser
import com.bitmovin.player.model.advertising.Creative
import com.bitmovin.player.model.advertising.MediaFileDeliveryType
import com.bitmovin.player.model.advertising.UniversalAdId
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.ads.interactivemedia.v3.api.Ad

/**
 * Created on the first access of logger, which only the reflection failure path reads.
 */
private val lazyLogger = lazy {
    y9.b_2.j("ImaAdBuilder")
}

private val logger: y9.a_2
    get() = lazyLogger.value

private fun Ad.createAd(sourceConfig: SourceConfig?, onWarning: (String) -> Unit): com.bitmovin.player.api.advertising.Ad {
    return if (isLinear) {
        createLinearAd(sourceConfig, onWarning)
    } else {
        createOverlayAd(sourceConfig, onWarning)
    }
}

/**
 * Linear ads use the VAST media width and height and carry the duration. A skipTimeOffset of
 * exactly -1.0 becomes a null skipOffset.
 */
private fun Ad.createLinearAd(sourceConfig: SourceConfig?, onWarning: (String) -> Unit): DefaultLinearAd {
    return DefaultLinearAd(
        width = vastMediaWidth,
        height = vastMediaHeight,
        id = adId,
        duration = duration,
        skipOffset = skipTimeOffset.takeIf { it != -1.0 },
        mediaFileUrl = sourceConfig?.url,
        clickThroughUrl = extractClickThroughUrl(onWarning),
        data = createImaAdData(sourceConfig),
    )
}

// Reads the private `clickThroughUrl` field of the IMA ad implementation.
@Suppress("DiscouragedPrivateApi")
private fun Ad.extractClickThroughUrl(onWarning: (String) -> Unit): String? =
    try {
        // getDeclaredField looks only at the runtime class itself, not its superclasses. Any
        // exception in this block ends in the catch, including a null value failing the cast to
        // String.
        val field = javaClass.getDeclaredField("clickThroughUrl")
        field.isAccessible = true
        field.get(this) as String
    } catch (e: Exception) {
        val warning = "Couldn't extract `clickThroughUrl` for IMA ad."
        onWarning(warning)
        logger.b(warning)
        null
    }

/**
 * Overlay ads use width and height rather than the VAST media size, and leave isLinear at its
 * false default.
 */
private fun Ad.createOverlayAd(sourceConfig: SourceConfig?, onWarning: (String) -> Unit): DefaultOverlayAd {
    return DefaultOverlayAd(
        width = width,
        height = height,
        id = adId,
        mediaFileUrl = sourceConfig?.url,
        clickThroughUrl = extractClickThroughUrl(onWarning),
        data = createImaAdData(sourceConfig),
    )
}

private fun Ad.createImaAdData(sourceConfig: SourceConfig?) = DefaultImaAdData(
    title = title,
    adSystem = AdSystem(adSystem, null),
    adWrapperSystems = adWrapperIds,
    description = description,
    advertiser = Advertiser(advertiserName, null),
    creative = Creative(
        creativeId = creativeId,
        creativeAdId = creativeAdId,
        universalAdId = UniversalAdId(universalAdIdRegistry, universalAdIdValue),
    ),
    mediaFileDeliveryType = sourceConfig?.toDeliveryType(),
    survey = AdSurvey(surveyUrl, null),
    contentType = contentType,
    bitrate = vastMediaBitrate,
    dealId = dealId,
    traffickingParameters = traffickingParameters,
)

/**
 * Progressive sources map to Progressive delivery and every other source type maps to Streaming. A
 * null SourceConfig leaves the delivery type null at the call site.
 */
private fun SourceConfig.toDeliveryType() = if (type == SourceType.Progressive) {
    MediaFileDeliveryType.Progressive
} else {
    MediaFileDeliveryType.Streaming
}

internal fun createMetadata(
    ad: Ad,
    sourceConfig: SourceConfig?,
    onWarning: (String) -> Unit,
): com.bitmovin.player.api.advertising.Ad {
    return ad.createAd(sourceConfig, onWarning)
}
