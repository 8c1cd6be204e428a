package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.advertising.ima.ImaUiElement

/** The ads the player schedules when a source loads, and the IMA UI elements shown over them. */
data class AdvertisingConfig @JvmOverloads constructor(
    val schedule: List<AdItem> = emptyList(),
    val imaUiElements: List<ImaUiElement>? = null,
)
