package com.bitmovin.player.api

/** The settings a player is created with: its licence [key] and its [playbackConfig]. */
data class PlayerConfig(
    val key: String? = null,
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
)
