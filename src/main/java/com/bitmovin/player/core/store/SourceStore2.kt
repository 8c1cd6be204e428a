package com.bitmovin.player.core.store

/**
 * The store as one source sees it: the session's store and this source's [SourceState].
 */
internal interface SourceStore2 : PlayerStore2 {
    fun getSourceState(): SourceState
}
