/*
 * Sends playlists and queue edits to the cast receiver through the current cast session.
 * loadPlaylist resolves the session, converts the playlist config to sources and fills unset
 * options from the player config and the active source before handing everything to the media
 * loader. insertQueueItem and removeQueueItem edit the receiver's queue through the session's
 * remote media client. Each method does nothing when no session resolves, and the queue edits also
 * do nothing without a remote client.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.platform.DependencyCreator
import com.bitmovin.player.core.factory.PlaylistSources
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext

/**
 * Sends Bitmovin SDK playlists to a Chromecast receiver so that it can be opened and controlled
 * remotely.
 */
internal class CastPlaylistLoader(
    private val playerConfig: PlayerConfig,
    private val dependencyCreator: DependencyCreator,
    private val sourceProvider: SourceProvider,
    private val castContext: CastContext,
    private val castMediaLoader: CastMediaLoader,
    private val castSourcesMapper: CastSourcesMapper,
) {

    /**
     * Sends [playlistConfig] and all the relevant loading options to the Cast Receiver to start playing.
     */
    fun loadPlaylist(
        playlistConfig: PlaylistConfig,
        playbackSpeed: Double,
        autoPlayback: Boolean? = null,
        startIndex: Int? = null,
        startOffset: Double? = null,
        forceLoadCall: Boolean = false
    ) {
        val activeSource = sourceProvider.getActiveSource()
        // Returns early when no session resolves, so nothing is loaded and no error is raised.
        val castSession = CastSessionResolver.resolve(
            castContext = castContext
        ) ?: return
        val sources = PlaylistSources.toSources(playlistConfig = playlistConfig)

        val remoteControlConfig = playerConfig.remoteControlConfig
        // An explicit autoPlayback wins; otherwise the player's autoplay setting applies.
        val autoplay = autoPlayback ?: playerConfig.playbackConfig.isAutoplayEnabled
        // indexOf gives -1 when the active source is null or not in the list, and coerceAtLeast(0)
        // turns that into the first item; an active source third in the list gives 2.
        val startIndex = startIndex ?: playlistConfig.sources.indexOf(activeSource).coerceAtLeast(0)
        // Only a null offset falls back to the active source's cast start offset; an explicit 0.0
        // is kept as given.
        val startPosition: Double? = when (startOffset) {
            null -> activeSource?.config?.options?.getCastStartOffset()
            else -> startOffset
        }

        castMediaLoader.load(
            castSession = castSession,
            sources = sources,
            castConfig = remoteControlConfig,
            autoplay = autoplay,
            playbackSpeed = playbackSpeed,
            startIndex = startIndex,
            startPosition = startPosition,
            forceLoadCall = forceLoadCall
        )
    }

    /**
     * Inserts a single [InternalSource] into the Cast queue at [index].
     */
    fun insertQueueItem(source: InternalSource, index: Int) {
        CastSessionResolver.resolve(
            castContext = castContext
        )?.remoteMediaClient?.also { remoteClient ->
            val mediaInfo = dependencyCreator.createMediaInfoBuilder(source.config, playerConfig.remoteControlConfig).build()
            val mediaQueueItem = MediaQueueItem.Builder(mediaInfo).build()
            // The item id found at index is passed as the insert-before id of queueInsertItems, so
            // the new item lands ahead of the item currently at that index.
            val afterId = remoteClient.mediaQueue.itemIdAtIndex(index)

            remoteClient.queueInsertItems(arrayOf(mediaQueueItem), afterId, null)
        }
    }

    /**
     * Removes the given [source] from the Cast queue.
     */
    fun removeQueueItem(source: Source) {
        CastSessionResolver.resolve(
            castContext = castContext
        )?.remoteMediaClient?.also { remoteClient ->
            castSourcesMapper.getCastItemId(source)?.also {
                remoteClient.queueRemoveItem(it, null)
            }
        }
    }

}
