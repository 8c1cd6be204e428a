package com.bitmovin.player.model.advertising

/**
 * A unique ID of an ad within an ID registry.
 *
 * @property idRegistry The name of the ID registry.
 * @property value The value of the universal ID.
 */
data class UniversalAdId internal constructor(val idRegistry: String?, val value: String?)
