package com.bitmovin.player.model.advertising

/**
 * Information about the Advertiser, will contain the `id` and `name` attributes.
 *
 * @property name The name of the Advertiser.
 * @property id The ID of the advertiser.
 */
data class Advertiser internal constructor(val name: String?, val id: String?)
