package com.bitmovin.player.api

/** Fine adjustments of the player's behaviour; each has a default that suits most streams. */
data class TweaksConfig(
    val timeChangedInterval: Double = 0.2,
    val bandwidthEstimateWeightLimit: Int = 2000,
    val languagePropertyNormalization: Boolean = true,
    val localDynamicDashWindowUpdateInterval: Double? = null,
    val useFiletypeExtractorFallbackForHls: Boolean = false,
    val useDrmSessionForClearPeriods: Boolean = false,
    val useDrmSessionForClearSources: Boolean = false,
    val shouldApplyTtmlRegionWorkaround: Boolean = true,
    val devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = listOf(),
    val enableImageMediaPlaylistThumbnailParsingForLive: Boolean = false,
    val enableExoPlayerDebugLogging: Boolean = false,
    val discardAdsWhileCasting: Boolean = false,
    val preferSoftwareDecodingForAds: Boolean = false,
    val allowChunklessPreparationForHls: Boolean = false,
    val enableFrameAboutToBeRenderedEvent: Boolean = false,
)
