/*
 * Compares a remote cast queue with the local source list, and builds a new cast queue from those
 * sources. Both methods create one dependency per source from its config and the remote control
 * config. Each queue position therefore stands for the source at the same index.
 * checkMediaQueueEqual closes the remote queue through use once the comparison ends, including
 * when it throws.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.platform.DependencyCreator
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem

internal class BitmovinMediaQueue(
    private val sources: List<InternalSource>,
    private val remoteControlConfig: RemoteControlConfig,
    private val dependencyCreator: DependencyCreator,
) {

    suspend fun checkMediaQueueEqual(mediaQueue: RemoteMediaQueue): Boolean =
        mediaQueue.use { isMediaQueueEqual(it) }

    private suspend fun isMediaQueueEqual(mediaQueue: RemoteMediaQueue): Boolean {
        // A size mismatch returns false before any dependency is created.
        if (mediaQueue.itemCount != sources.size) return false

        val sourceDependencies = sources.map { source ->
            dependencyCreator.create(source.config, remoteControlConfig)
        }

        // With zero sources and zero remote items, the queues count as equal.
        if (sourceDependencies.isEmpty()) return true

        sourceDependencies.forEachIndexed { index, sourceDependency ->
            val item = mediaQueue.getItemAtIndex(index) ?: return false
            val mediaInfo = item.media ?: return false
            if (!sourceDependency.matchesContentId(mediaInfo.w())) return false
        }

        return true
    }

    /**
     * startIndex is passed to the queue data unchanged and is not checked against the number of
     * items.
     */
    fun buildQueue(startIndex: Int): MediaQueueData {
        val queueBuilder = MediaQueueData.Builder()
        val queueItems = sources.map { source ->
            val sourceDependency = dependencyCreator.create(source.config, remoteControlConfig)
            MediaQueueItem.Builder(sourceDependency.buildMediaInfo())
                .apply {
                    // Every item gets autoplay, so each one starts playing by itself when the
                    // queue reaches it.
                    setAutoplay(true)
                }
                .build()
        }
        queueBuilder.setItems(queueItems)
        queueBuilder.setStartIndex(startIndex)
        return queueBuilder.build()
    }
}
