package com.bitmovin.player.core.playback

import com.bitmovin.player.api.PlayerConfig

/** Hands the player's parts the player's configuration. */
internal interface ConfigService {
    val config: PlayerConfig
}
