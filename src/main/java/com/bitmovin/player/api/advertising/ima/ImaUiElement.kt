package com.bitmovin.player.api.advertising.ima

import kotlinx.serialization.Serializable

/** The UI elements the IMA SDK may draw over an ad. */
@Serializable
enum class ImaUiElement { AdAttribution, Countdown }
