/*
 * Builds HLS media sources that Media3 uses in place of its stock HlsMediaSource. The nested
 * Factory turns a MediaItem into a CustomHlsMediaSource. It wires in the base factory's configured
 * dependencies and a playlist tracker whose parser may be filtered by stream keys. The source
 * hands its constructor arguments unchanged to HlsMediaSource. For each period the player asks
 * for, createPeriod passes the inherited fields on to this package's HlsMediaPeriod.
 */
package com.bitmovin.player.core.hls

import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.hls.playlist.FilteringHlsPlaylistParserFactory
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.y_2
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

@OptIn(UnstableApi::class)
internal class CustomHlsMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: HlsDataSourceFactory,
    extractorFactory: HlsExtractorFactory,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    cmcdConfiguration: CmcdConfiguration?,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    playlistTracker: HlsPlaylistTracker,
    elapsedRealTimeOffsetMs: Long,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
    timestampAdjusterInitializationTimeoutMs: Long,
) : HlsMediaSource(
    mediaItem,
    dataSourceFactory,
    extractorFactory,
    compositeSequenceableLoaderFactory,
    cmcdConfiguration,
    drmSessionManager,
    loadErrorHandlingPolicy,
    playlistTracker,
    elapsedRealTimeOffsetMs,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys,
    timestampAdjusterInitializationTimeoutMs,
) {
    /**
     * Both this and isSingleWindow return what y_2 yields when passed this source, not
     * HlsMediaSource's own answer.
     */
    override fun getInitialTimeline(): Timeline? {
        return y_2.a(this)
    }

    override fun isSingleWindow(): Boolean {
        return y_2.b(this)
    }

    /**
     * Builds the package's HlsMediaPeriod from fields inherited from HlsMediaSource. The DRM and
     * media-source event dispatchers are created per call from id, so each period's events are
     * tied to its own id.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        return HlsMediaPeriod(
            extractorFactory,
            playlistTracker,
            dataSourceFactory,
            mediaTransferListener,
            cmcdConfiguration = null,
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            allocator,
            compositeSequenceableLoaderFactory,
            allowChunklessPreparation,
            metadataType,
            useSessionKeys,
            playerId,
            timestampAdjusterInitializationTimeoutMs,
        )
    }

    class Factory(hlsDataSourceFactory: HlsDataSourceFactory) : HlsMediaSource.Factory(hlsDataSourceFactory) {
        override fun createMediaSource(mediaItem: MediaItem): HlsMediaSource {
            // Throws IllegalStateException when the item has no local configuration, because its
            // stream keys are read just below.
            val mediaItemLocalConfiguration = checkNotNull(mediaItem.localConfiguration)
            var playlistParserFactory = playlistParserFactory
            // When stream keys are present, the parser factory is wrapped so that parsed playlists
            // keep only the listed streams. With an empty list the factory's own parser factory is
            // used as is. The local var shadows the property, so the factory's setting is never
            // changed.
            if (mediaItemLocalConfiguration.streamKeys.isNotEmpty()) {
                playlistParserFactory = FilteringHlsPlaylistParserFactory(
                    playlistParserFactory,
                    mediaItemLocalConfiguration.streamKeys,
                )
            }

            this.cmcdConfigurationFactory?.createCmcdConfiguration(mediaItem)
            // A new tracker is created for each media source, using the same data source factory
            // and load error policy that the source receives. The DRM session manager is looked up
            // for this specific item.
            return CustomHlsMediaSource(
                mediaItem,
                hlsDataSourceFactory,
                extractorFactory,
                compositeSequenceableLoaderFactory,
                cmcdConfiguration = null,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                playlistTrackerFactory.createTracker(
                    hlsDataSourceFactory,
                    loadErrorHandlingPolicy,
                    playlistParserFactory,
                ),
                elapsedRealTimeOffsetMs,
                allowChunklessPreparation,
                metadataType,
                useSessionKeys,
                timestampAdjusterInitializationTimeoutMs,
            )
        }
    }
}
