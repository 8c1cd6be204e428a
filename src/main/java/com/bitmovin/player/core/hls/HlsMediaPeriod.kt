/*
 * Extends Media3's HlsMediaPeriod, forwarding every constructor argument unchanged, and overrides
 * only how sample stream wrappers are built. For each wrapper the base period requests, it creates
 * an HlsChunkSource that loads through a TrackDataSourceFactory tagged with an id taken from the
 * track type. It then returns a PlayerSampleStreamWrapper around that chunk source. All other
 * period behaviour is inherited from the Media3 class.
 */
package com.bitmovin.player.core.hls

import android.net.Uri
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.HlsChunkSource
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

@Suppress("LongParameterList")
@OptIn(UnstableApi::class)
internal class HlsMediaPeriod(
    extractorFactory: HlsExtractorFactory,
    playlistTracker: HlsPlaylistTracker,
    dataSourceFactory: HlsDataSourceFactory,
    mediaTransferListener: TransferListener?,
    cmcdConfiguration: CmcdConfiguration?,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    eventDispatcher: MediaSourceEventListener.EventDispatcher,
    allocator: Allocator,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
    playerId: PlayerId,
    timestampAdjusterInitializationTimeoutMs: Long,
) : androidx.media3.exoplayer.hls.HlsMediaPeriod(
    extractorFactory,
    playlistTracker,
    dataSourceFactory,
    mediaTransferListener,
    cmcdConfiguration,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    eventDispatcher,
    allocator,
    compositeSequenceableLoaderFactory,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys,
    playerId,
    timestampAdjusterInitializationTimeoutMs,
) {
    /**
     * Called by the base period once per wrapper it needs. The returned wrapper receives the base
     * class's sampleStreamWrapperCallback, so it reports back to this period through the usual
     * path.
     */
    @Suppress("LongParameterList")
    override fun buildSampleStreamWrapper(
        uid: String,
        trackType: Int,
        playlistUrls: Array<out Uri>,
        playlistFormats: Array<out Format>,
        muxedAudioFormat: Format?,
        muxedCaptionFormats: List<Format>?,
        overridingDrmInitData: Map<String, DrmInitData>,
        positionUs: Long,
    ): HlsSampleStreamWrapper {
        // The data source factory is wrapped per wrapper with an id from toTrackTypeId. For
        // example, C.TRACK_TYPE_AUDIO gives 10002, while any type not listed there gives 1. The
        // period's timestampAdjusterProvider is passed to every chunk source built here.
        val chunkSource = HlsChunkSource(
            extractorFactory,
            playlistTracker,
            playlistUrls,
            playlistFormats,
            TrackDataSourceFactory(toTrackTypeId(trackType), dataSourceFactory),
            mediaTransferListener,
            timestampAdjusterProvider,
            timestampAdjusterInitializationTimeoutMs,
            muxedCaptionFormats,
            playerId,
            null,
        )

        // Returns the custom wrapper instead of Media3's default one. It gets the same allocator,
        // DRM and event dispatchers, and start position as the base implementation would supply.
        return PlayerSampleStreamWrapper(
            uid,
            trackType,
            sampleStreamWrapperCallback,
            chunkSource,
            overridingDrmInitData,
            allocator,
            positionUs,
            muxedAudioFormat,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            eventDispatcher,
            metadataType,
        )
    }
}
