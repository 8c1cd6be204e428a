package com.bitmovin.player.model.advertising

/**
 * Represents information about the price of the [Ad].
 *
 * @property value The price.
 * @property model The cost model.
 * @property currency The currency.
 */
data class AdPricing internal constructor(val value: Double?, val model: String?, val currency: String?)
