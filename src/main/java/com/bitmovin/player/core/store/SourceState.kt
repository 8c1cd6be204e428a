/*
 * Tracks one source's loading state, starting at Unloaded, and replaces it with the state carried
 * by each SourceLoadingStateChange passed to reduce.
 */
package com.bitmovin.player.core.store

import com.bitmovin.player.api.source.LoadingState

/**
 * The state of one source, registered under the source's id.
 */
internal class SourceState(override val id: String) : State<SourceActions> {
    private val loadingStateHolder = StateFlowHolder(LoadingState.Unloaded)

    /**
     * A read-only view, changed only in reduce.
     */
    val loadingState: ReadableState<LoadingState> get() = loadingStateHolder

    override fun reduce(action: SourceActions) {
        when (action) {
            is SourceActions.SourceLoadingStateChange -> loadingStateHolder.update { action.loadingState }
        }
    }
}
