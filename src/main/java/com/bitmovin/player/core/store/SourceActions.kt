package com.bitmovin.player.core.store

import com.bitmovin.player.api.source.LoadingState

/**
 * These actions reach only the [SourceState] registered under their [sourceId].
 */
internal sealed class SourceActions : Action() {
    abstract val sourceId: String

    data class SourceLoadingStateChange(
        override val sourceId: String,
        val loadingState: LoadingState,
    ) : SourceActions()
}
