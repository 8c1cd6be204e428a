/*
 * Applies playlist edits to the source registry, the local source loader and, when present, the
 * cast queue, in that order. Seeks go to the remote or the local playback service depending on the
 * store's connection state. The source list is read from the SourceProvider on every access, so
 * each index check reflects its current contents. Invalid indices and duplicates are ignored
 * silently, while removing the active source is refused with an IncorrectApiUsage warning.
 */
package com.bitmovin.player.core.factory3

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.CastPlaylistLoader
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.errors.warnSeekingNotVod
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.LocalSourceLoader
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.playback.SourceRegistry
import com.bitmovin.player.core.store.PlayerStore

internal class DefaultPlaylist(
    private val store: PlayerStore,
    private val sourceRegistry: SourceRegistry,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter,
    private val localSourceLoader: LocalSourceLoader,
    private val remoteSourceLoader: CastPlaylistLoader?,
    private val localPlaybackService: PlaybackService,
    private val remotePlaybackService: PlaybackService?,
) : Playlist {

    override val sources: List<InternalSource> get() = sourceProvider.sources

    override fun add(source: Source) {
        add(source, sources.size)
    }

    /**
     * Accepts indices from 0 to the current size inclusive. With three sources, index 3 appends
     * and index 4 is dropped without a warning. The cast throws for any Source that is not an
     * InternalSource.
     */
    override fun add(source: Source, index: Int) {
        val internalSource = source as InternalSource
        // A source that is already in the playlist is not added again.
        if (sources.contains(internalSource)) {
            return
        }

        if (index < 0 || index > sources.lastIndex + 1) {
            return
        }

        sourceRegistry.add(internalSource, index)
        localSourceLoader.add(internalSource, index)
        remoteSourceLoader?.insertQueueItem(internalSource, index)
    }

    override fun remove(index: Int) {
        // Only existing positions 0..lastIndex are valid, and out-of-range indices return without
        // a warning.
        if (index < 0 || index > sources.lastIndex) {
            return
        }

        val source = sources[index]
        removeSource(source, index)
    }

    override fun remove(source: Source) {
        val index = sources.indexOf(source)
        if (index == -1) return

        removeSource(source, index)
    }

    /**
     * A live source is refused only while it is active. An inactive live source is still passed on
     * to a playback service.
     */
    override fun seek(source: Source, time: Double) {
        val internalSource = source as InternalSource
        if (internalSource.isActive && internalSource.isLive) {
            warnSeekingNotVod(eventEmitter)
            return
        }

        // While the connection state is Connected, the seek goes to the remote service; otherwise
        // it goes to the local one.
        if (store.connection.state.value == ConnectionState.Connected) {
            remotePlaybackService?.seekToSourceTime(internalSource, time)
        } else {
            localPlaybackService.seekToSourceTime(internalSource, time)
        }
    }

    /**
     * The caller supplies the index so the local loader can drop the same position. The cast queue
     * is given only the source.
     */
    private fun removeSource(source: Source, index: Int) {
        if (source.isActive) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.IncorrectApiUsage,
                    message = "The current active source must not be removed.",
                ),
            )
            return
        }

        val internalSource = source as InternalSource
        sourceRegistry.remove(internalSource)
        localSourceLoader.remove(internalSource, index)
        remoteSourceLoader?.removeQueueItem(source)
    }
}
