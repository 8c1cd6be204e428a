package com.bitmovin.player.core.store

/**
 * Provides access to the [PlaybackStateFlow] and can dispatch [Action]s to the underlying store.
 */
internal class PlaybackStore(
    private val store: PlayerStore3,
    playbackState: PlaybackStateFlow,
) : PlayerStore2, PlayerStore3 by store {
    /**
     * Registers the state with a null id, so the in-memory store throws if a second one is added.
     */
    init {
        addState(playbackState)
    }

    override val playbackState: PlaybackStateFlow
        get() = store.getState(PlaybackStateFlow::class, null)
}
