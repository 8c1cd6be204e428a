package com.bitmovin.player.core.state

/**
 * The playback status of a session: [Play] is requested and not yet playing, [Stalled] waits for
 * data while playing.
 */
enum class PlaybackState {
    Initial,
    Play,
    Playing,
    Paused,
    Stalled,
    Finished,
}

/** Playback is requested: playing, about to play or stalled while playing. */
internal val PlaybackState.isPlaying: Boolean
    get() = this == PlaybackState.Play || this == PlaybackState.Playing || this == PlaybackState.Stalled
