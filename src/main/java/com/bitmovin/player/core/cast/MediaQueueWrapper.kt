/*
 * Adapts a Cast MediaQueue to suspending item lookups. On construction it registers itself as the
 * queue's callback, then forwards each updated index into a channel. getItemAtIndex returns an
 * item at once when one is available; otherwise it waits on the main dispatcher until that index
 * is reported or the item appears. close calls release, which unregisters the callback, closes the
 * channel and cancels the scope, so pending lookups then fail.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class MediaQueueWrapper(
    private val mediaQueue: MediaQueue,
    private val scopeProvider: ScopeProvider,
) : MediaQueue.Callback(), CastMediaQueue {

    private val scope = scopeProvider.createMainScope("MediaQueueWrapper")
    /**
     * This is an unbuffered rendezvous channel. Each send suspends until a lookup receives it, and
     * trySend succeeds only if another lookup is waiting at that moment.
     */
    private val indexFlow = Channel<Int>()

    init {
        mediaQueue.registerCallback(this)
    }

    override fun close() {
        release()
    }

    override fun getItemCount(): Int = mediaQueue.itemCount

    override fun itemsInsertedInRange(insertIndex: Int, insertCount: Int) {
        // no-op
    }

    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        scope.launch { indexes.forEach { indexFlow.send(it) } }
    }

    override fun itemsRemovedAtIndexes(indexes: IntArray) {
        // no-op
    }

    override fun itemsReloaded() {
        // no-op
    }

    override fun mediaQueueChanged() {
        // no-op
    }

    override fun mediaQueueWillChange() {
        // no-op
    }

    fun release() {
        mediaQueue.unregisterCallback(this)
        indexFlow.close()
        scope.cancel()
    }

    override suspend fun getItemAtIndex(index: Int): MediaQueueItem? {
        return withContext(scopeProvider.dispatchers.main) {
            mediaQueue.getItemAtIndex(index)?.let { return@withContext it }

            if (index < 0) return@withContext null

            // An out-of-range index returns null instead of waiting forever; for example, index 5
            // in a queue of 5 items.
            if (index >= mediaQueue.itemCount) return@withContext null

            // Wait until the queue reports the requested index as updated
            val passedOn = mutableSetOf<Int>()
            while (true) {
                // Passing false only checks for the item and does not request it again.
                if (mediaQueue.getItemAtIndex(index, false) != null)
                    break
                // Updates for other indexes are handed on once to another waiting call; this
                // throws once release closes the channel.
                val receivedIndex = indexFlow.receive()
                if (receivedIndex == index)
                    break
                // Each other index is handed on at most once per call, so two waiting lookups
                // cannot bounce the same index between them endlessly.
                if (passedOn.add(receivedIndex))
                    indexFlow.trySend(receivedIndex)
                // Yielding lets other coroutines on the main dispatcher run, such as a lookup that
                // may take the index just handed on.
                yield()
            }

            mediaQueue.getItemAtIndex(index)
        }
    }
}
