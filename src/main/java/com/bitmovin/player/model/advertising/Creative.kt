package com.bitmovin.player.model.advertising

/**
 * Represents information about the [Creative] asset associated with the ad.
 *
 * @property id An ad server provided identifier for the creative.
 * @property adId An ad server provided identifier for the creative.
 * @property universalAdId The ID registry and the ID value, contained in a [UniversalAdId].
 */
data class Creative internal constructor(
    val id: String?,
    val adId: String?,
    val universalAdId: UniversalAdId?,
)
