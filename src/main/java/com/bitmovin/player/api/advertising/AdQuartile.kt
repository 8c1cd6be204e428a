package com.bitmovin.player.api.advertising

import kotlinx.serialization.Serializable

/** The quarter marks of a linear ad's playback. */
@Serializable
enum class AdQuartile { FirstQuartile, MidPoint, ThirdQuartile }
