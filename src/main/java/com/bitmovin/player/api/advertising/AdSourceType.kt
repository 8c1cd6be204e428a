package com.bitmovin.player.api.advertising

import kotlinx.serialization.Serializable

/** Who plays an ad source: the IMA SDK, the player's own VAST handling, a progressive file, or unknown. */
@Serializable
enum class AdSourceType { Ima, Bitmovin, Progressive, Unknown }
