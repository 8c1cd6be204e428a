/*
 * Resolves sources by matching ids from the store's playback state against the registry's current
 * list. The get variants throw when nothing matches, while the find variants return null.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.store.PlayerStore2

internal class StoreSourceProvider(
    private val store: PlayerStore2,
    private val sourceRegistry: SourceCollection,
) : SourceProvider2 {

    override fun getActiveSource(): InternalSource {
        return findActiveSource() ?: error("There is no active source")
    }

    override fun findActiveSource(): InternalSource? {
        val sourceId = store.playbackState.activeSourceId.value

        return findSourceById(sourceId)
    }

    override fun getSources(): List<InternalSource> {
        // The order follows the store's sourceIds, not the registry's list, and any id missing
        // from the registry throws.
        return store.playbackState.sourceIds.value.map(::getSourceById)
    }

    override fun getSourceById(id: String): InternalSource {
        return sourceRegistry.getSources().first { it.id == id }
    }

    override fun findSourceById(id: String): InternalSource? {
        return sourceRegistry.getSources().find { it.id == id }
    }
}
