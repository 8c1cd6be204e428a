package com.bitmovin.player.core.store

/**
 * Provides access to the [SourceState] and can dispatch [Action]s to the underlying store.
 */
internal class SourceStore(
    private val store: PlayerStore2,
    sourceState: SourceState,
) : SourceStore2, PlayerStore2 by store {

    /**
     * This initializer runs before `init`, so a state without an id is rejected before it is
     * registered.
     */
    private val sourceId = sourceState.id ?: throw IllegalArgumentException("SourceState.id must not be null")
    init {
        addState(sourceState)
    }

    /**
     * The lookup uses the id captured at construction.
     */
    override fun getSourceState(): SourceState {
        return store.getState(SourceState::class, sourceId)
    }
}
