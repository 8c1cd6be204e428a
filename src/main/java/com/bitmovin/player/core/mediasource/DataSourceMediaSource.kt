/*
 * A progressive media source whose periods are CustomProgressiveMediaSource instances, so
 * ignorable load errors in them are dropped. When the data source factory is a
 * RequestDataSourceFactory, each period's data source is created with the progressive media
 * request type. Otherwise a plain data source is used. The nested Factory routes createMediaSource
 * through this class, so every source it builds produces these periods.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.network.RequestDataSourceFactory

internal class DataSourceMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    progressiveMediaExtractorFactory: ProgressiveMediaExtractor.Factory,
    drmSessionManager: DrmSessionManager,
    loadableLoadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes: Int
) : ProgressiveMediaSource(
    mediaItem,
    dataSourceFactory,
    progressiveMediaExtractorFactory,
    drmSessionManager,
    loadableLoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes,
) {
    /**
     * Each call builds a new period with its own data source; the id feeds only the DRM and media
     * event dispatchers.
     */
    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long
    ): MediaPeriod {
        // Copying the property into a local val lets the smart cast to RequestDataSourceFactory
        // apply in the branch.
        val dataSource = when (val dataSourceFactory = dataSourceFactory) {
            is RequestDataSourceFactory -> dataSourceFactory.createRequestDataSource(HttpRequestType.MediaProgressive)
            else -> dataSourceFactory.createDataSource()
        }

        // When a transfer listener is present, it is attached to this period's data source so its
        // transfers are reported; without one, the data source gets none.
        transferListener?.let {
            dataSource.addTransferListener(it)
        }
        // The source itself is the period listener, and a fresh extractor is created for each
        // period with this player id.
        return CustomProgressiveMediaSource(
            localConfiguration.uri,
            dataSource,
            progressiveMediaExtractorFactory.createProgressiveMediaExtractor(playerId),
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadableLoadErrorHandlingPolicy,
            createEventDispatcher(id),
            this,
            allocator,
            localConfiguration.customCacheKey,
            continueLoadingCheckIntervalBytes
        )
    }

    /**
     * Only createMediaSource is replaced, so the extractor factory, DRM provider, error policy and
     * check interval configured on the base factory carry into each DataSourceMediaSource.
     */
    class Factory(dataSourceFactory: DataSource.Factory) : ProgressiveMediaSource.Factory(dataSourceFactory) {
        /**
         * The DRM session manager is looked up for the given media item at the moment the source
         * is created.
         */
        override fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource =
            DataSourceMediaSource(
                mediaItem,
                dataSourceFactory,
                progressiveMediaExtractorFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes
            )
    }
}
