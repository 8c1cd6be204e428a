package com.bitmovin.player.api.advertising

/** Where an ad comes from: its [type], its [tag] URL, and how many seconds its VAST may take to load. */
data class AdSource @JvmOverloads constructor(val type: AdSourceType, val tag: String, val vastLoadTimeout: Double = 8.0)
