package com.bitmovin.player.core.store

/**
 * Provides access to the [PlayerState] and can dispatch [Action]s to the underlying store.
 */
internal class PlayerStore(
    private val store: Store,
    playerState: PlayerState,
) : PlayerStore3, Store by store {

    /**
     * Registers the state with a null id, so the in-memory store throws if a second one is added.
     */
    init {
        addState(playerState)
    }

    override val playerState: PlayerState
        get() = store.getState(PlayerState::class, null)
}
