package com.bitmovin.player.core.store

/**
 * The player's store of a playback session: the [PlayerState] and the [PlaybackStateFlow].
 */
internal interface PlayerStore2 : PlayerStore3 {
    val playbackState: PlaybackStateFlow
}
