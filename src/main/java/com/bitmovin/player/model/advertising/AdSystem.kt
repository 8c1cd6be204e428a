package com.bitmovin.player.model.advertising

/**
 * Information about the Ad Service that the VAST ad tag was retrieved from.
 *
 * @property name The name or brand of the system.
 * @property version The version of the system.
 */
data class AdSystem internal constructor(val name: String, val version: String?)
