/*
 * Subclass of the Media3 DASH media period that builds each track's sample stream as a
 * RetryFilteringChunkSampleStream. buildSampleStream gathers the optional event message track and
 * any closed caption formats as embedded tracks. It then creates the DASH chunk source through the
 * inherited chunk source factory and wraps it in the stream. Last, it records the stream with its
 * event message handler in the shared map under a lock. The constructor passes all arguments
 * unchanged to the inherited period.
 */
package com.bitmovin.player.core.dash;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.B1_2;
import androidx.media3.exoplayer.dash.PlayerEmsgHandler;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;

import com.bitmovin.player.core.g0.RetryFilteringChunkSampleStream;

import java.util.ArrayList;
import java.util.List;

public class DashPeriod extends androidx.media3.exoplayer.dash.DashMediaPeriod {

    /**
     * Embedded tracks are laid out with the event message format first, then each caption format
     * in group order. For example, an event message group plus a caption group of 2 formats gives
     * a count of 3 and types [5, 3, 3].
     */
    @Override
    protected androidx.media3.exoplayer.source.chunk.ChunkSampleStream<androidx.media3.exoplayer.dash.DashChunkSource> buildSampleStream(androidx.media3.exoplayer.dash.DashMediaPeriod.a_2 trackGroupInfo, ExoTrackSelection trackSelection, long positionUs) {
        int eventMessageGroupIndex = trackGroupInfo.f;
        // -1 marks an absent group for both the f and g indices, and an absent group adds no
        // embedded track.
        boolean enableEventMessageTrack = eventMessageGroupIndex != -1;
        TrackGroup eventMessageTrackGroup = enableEventMessageTrack ? this.trackGroups.b(eventMessageGroupIndex) : null;
        int closedCaptionGroupIndex = trackGroupInfo.g;
        boolean enableClosedCaptionTrack = false;
        if (closedCaptionGroupIndex != -1) {
            enableClosedCaptionTrack = true;
        }
        TrackGroup closedCaptionTrackGroup = enableClosedCaptionTrack ? this.trackGroups.b(closedCaptionGroupIndex) : null;
        int embeddedTrackCount = enableEventMessageTrack ? 1 : 0;
        if (enableClosedCaptionTrack) {
            // Each caption format is its own embedded track, so the count grows by the group's h
            // value, which also bounds the copy loop below.
            embeddedTrackCount += closedCaptionTrackGroup.h;
        }
        Format[] embeddedFormats = new Format[embeddedTrackCount];
        int[] embeddedTrackTypes = new int[embeddedTrackCount];
        int embeddedTrackIndex;
        if (enableEventMessageTrack) {
            // Only the group's first format is used for the event message track.
            embeddedFormats[0] = eventMessageTrackGroup.c(0);
            embeddedTrackTypes[0] = 5;
            embeddedTrackIndex = 1;
        } else {
            embeddedTrackIndex = 0;
        }
        List<Format> closedCaptionFormats = new ArrayList<>();
        if (enableClosedCaptionTrack) {
            for (int i = 0; i < closedCaptionTrackGroup.h; i++) {
                Format format = closedCaptionTrackGroup.c(i);
                embeddedFormats[embeddedTrackIndex] = format;
                embeddedTrackTypes[embeddedTrackIndex] = 3;
                // The caption formats are also handed to the chunk source as a separate list.
                closedCaptionFormats.add(format);
                embeddedTrackIndex++;
            }
        }
        // A track handler is taken from playerEmsgHandler only when the manifest's d flag is set
        // and the event message track exists; otherwise null.
        PlayerEmsgHandler.PlayerTrackEmsgHandler trackEmsgHandler = (this.manifest.d && enableEventMessageTrack) ? this.playerEmsgHandler.k() : null;
        // The chunk source gets the same track-group indices and selection, with null as its last
        // argument, and this period is passed as the stream's callback.
        RetryFilteringChunkSampleStream sampleStream = new RetryFilteringChunkSampleStream<>(trackGroupInfo.b, embeddedTrackTypes, embeddedFormats, this.chunkSourceFactory.createDashChunkSource(this.manifestLoaderErrorThrower, this.manifest, this.baseUrlExclusionList, this.periodIndex, trackGroupInfo.a, trackSelection, trackGroupInfo.b, this.elapsedRealtimeOffsetMs, enableEventMessageTrack, closedCaptionFormats, trackEmsgHandler, this.transferListener, this.playerId, null), this, this.allocator, positionUs, this.drmSessionManager, this.drmEventDispatcher, this.loadErrorHandlingPolicy, this.mediaSourceEventDispatcher);
        // The map is written under the period's lock, and a null handler is still stored, so every
        // built stream has an entry.
        synchronized (this) {
            this.trackEmsgHandlerBySampleStream.put(sampleStream, trackEmsgHandler);
        }
        return sampleStream;
    }

    public DashPeriod(int id, androidx.media3.exoplayer.dash.manifest.DashManifest manifest, androidx.media3.exoplayer.dash.BaseUrlExclusionList baseUrlExclusionList, int periodIndex, androidx.media3.exoplayer.dash.DashChunkSource.Factory chunkSourceFactory, TransferListener transferListener, androidx.media3.exoplayer.upstream.CmcdConfiguration cmcdConfiguration, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher, long elapsedRealtimeOffsetMs, LoaderErrorThrower manifestLoaderErrorThrower, androidx.media3.exoplayer.upstream.Allocator allocator, androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory, PlayerEmsgHandler.PlayerEmsgCallback playerEmsgCallback, B1_2 playerId) {
        super(id, manifest, baseUrlExclusionList, periodIndex, chunkSourceFactory, transferListener, cmcdConfiguration, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, elapsedRealtimeOffsetMs, manifestLoaderErrorThrower, allocator, compositeSequenceableLoaderFactory, playerEmsgCallback, playerId);
    }
}
