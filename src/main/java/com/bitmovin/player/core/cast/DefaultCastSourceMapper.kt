/*
 * Keeps a map from each player source to the item id of the Cast queue entry at the same position,
 * and answers lookups in both directions. The map is rebuilt when this object is constructed and
 * when casting starts. After CastStarted registers this object with the queue, every queue
 * callback also rebuilds it. CastStopped unregisters the object but keeps the map, and destroy
 * clears it. Each replacement of the map invokes sourcesChangedCallback.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.events.InternalEventEmitter
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlin.properties.Delegates

/**
 * Provides mapping functionality between player and cast source IDs in context of Google Cast.
 */
class DefaultCastSourceMapper(
    private val castContext: e5.b_2,
    private val eventEmitter: InternalEventEmitter,
    private val sourceProvider: SourceProvider,
) : MediaQueue.Callback(), CastSourceMapper {

    override var sourcesChangedCallback: (() -> Unit)? = null
    /**
     * The observer runs on every assignment, so even assigning emptyMap over an empty map fires
     * the callback.
     */
    private var sourceCastIdMapping: Map<InternalSource, Int> by Delegates.observable(emptyMap()) {
        _, _, _ -> sourcesChangedCallback?.invoke() }

    init {
        eventEmitter.on(PlayerEvent.CastStarted::class, ::onCastStarted)
        eventEmitter.on(PlayerEvent.CastStopped::class, ::onCastStopped)
        syncCastItemIds()
    }

    // Pairs the player sources with the cast queue item ids by position
    private fun syncCastItemIds() {
        // Without a media queue, the current mapping is left as it is.
        val mediaQueue = CastSessionResolver.getMediaQueue(castContext) ?: return
        val sources = sourceProvider.sources
        val castIds = mediaQueue.itemIds.asSequence().toList()
        // Pairing is by index only, so a count mismatch clears the whole mapping. For example, 3
        // sources against 2 queue ids keep no partial pairs.
        if (castIds.size != sources.size) {
            sourceCastIdMapping = emptyMap()
        } else {
            sourceCastIdMapping = sources.zip(castIds).toMap()
        }
    }

    override fun destroy() {
        eventEmitter.off(::onCastStarted)
        eventEmitter.off(::onCastStopped)

        val mediaQueue = CastSessionResolver.getMediaQueue(castContext)
        mediaQueue?.unregisterCallback(this)
        sourceCastIdMapping = emptyMap()
    }

    override fun itemsInsertedInRange(insertIndex: Int, insertCount: Int) = syncCastItemIds()
    override fun itemsRemovedAtIndexes(indexes: IntArray) = syncCastItemIds()
    override fun itemsUpdatedAtIndexes(indexes: IntArray) = syncCastItemIds()
    override fun mediaQueueChanged() = syncCastItemIds()

    private fun onCastStarted(event: PlayerEvent.CastStarted) {
        // The mapping is cleared first, so lookups return nothing until the new queue has been
        // read.
        sourceCastIdMapping = emptyMap()
        val mediaQueue = CastSessionResolver.getMediaQueue(castContext) ?: return
        mediaQueue.unregisterCallback(this)
        mediaQueue.registerCallback(this)
        syncCastItemIds()
    }

    private fun onCastStopped(event: PlayerEvent.CastStopped) {
        val mediaQueue = CastSessionResolver.getMediaQueue(castContext)
        mediaQueue?.unregisterCallback(this)
    }

    override fun getCastItemId(source: Source): Int? {
        // Returns null for any source not in the map, which covers every source while the mapping
        // is empty.
        return sourceCastIdMapping[source]
    }

    override fun getSource(castItemId: Int): InternalSource? {
        // The reverse lookup scans all entries in order and returns the first source whose id
        // matches.
        return sourceCastIdMapping.asSequence().firstOrNull { it.value == castItemId }?.key
    }

    /**
     * True only when every current source has a cast id. If a source is added before the queue
     * syncs, the sizes differ and this is false.
     */
    override val isConnected: Boolean
        get() = sourceCastIdMapping.isNotEmpty() && sourceCastIdMapping.size == sourceProvider.sources.size
}
