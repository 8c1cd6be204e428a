package com.bitmovin.player.core.dash;

import androidx.media3.common.B_2;
import androidx.media3.common.t0_2;
import androidx.media3.datasource.t_2;
import androidx.media3.exoplayer.analytics.B1_2;
import androidx.media3.exoplayer.dash.l_2;
import androidx.media3.exoplayer.drm.s_2;
import androidx.media3.exoplayer.drm.u_2;
import androidx.media3.exoplayer.source.I_2;
import androidx.media3.exoplayer.trackselection.A_2;
import androidx.media3.exoplayer.upstream.m_2;
import androidx.media3.exoplayer.upstream.n_2;

import com.bitmovin.player.core.g0.RetryFilteringChunkSampleStream;

import java.util.ArrayList;
import java.util.List;

public class DashPeriod extends androidx.media3.exoplayer.dash.d_2 {

    @Override
    protected androidx.media3.exoplayer.source.chunk.i_2<androidx.media3.exoplayer.dash.c_2> buildSampleStream(androidx.media3.exoplayer.dash.d_2.a_2 trackGroupInfo, A_2 trackSelection, long positionUs) {
        // A group index of -1 means the track group is absent, and the embedded track for it stays
        // off.
        int eventMessageGroupIndex = trackGroupInfo.f;
        boolean enableEventMessageTrack = eventMessageGroupIndex != -1;
        t0_2 eventMessageTrackGroup = enableEventMessageTrack ? this.trackGroups.b(eventMessageGroupIndex) : null;
        int closedCaptionGroupIndex = trackGroupInfo.g;
        boolean enableClosedCaptionTrack = false;
        if (closedCaptionGroupIndex != -1) {
            enableClosedCaptionTrack = true;
        }
        t0_2 closedCaptionTrackGroup = enableClosedCaptionTrack ? this.trackGroups.b(closedCaptionGroupIndex) : null;
        int embeddedTrackCount = enableEventMessageTrack ? 1 : 0;
        if (enableClosedCaptionTrack) {
            // The caption group adds one slot for each index below h, matching the loop that fills
            // the slots below.
            embeddedTrackCount += closedCaptionTrackGroup.h;
        }
        B_2[] embeddedFormats = new B_2[embeddedTrackCount];
        int[] embeddedTrackTypes = new int[embeddedTrackCount];
        int embeddedTrackIndex;
        if (enableEventMessageTrack) {
            embeddedFormats[0] = eventMessageTrackGroup.c(0);
            // This type code must stay at the same index as its format, because the two arrays are
            // read in parallel.
            embeddedTrackTypes[0] = 5;
            embeddedTrackIndex = 1;
        } else {
            embeddedTrackIndex = 0;
        }
        List<B_2> closedCaptionFormats = new ArrayList<>();
        if (enableClosedCaptionTrack) {
            for (int i = 0; i < closedCaptionTrackGroup.h; i++) {
                B_2 format = closedCaptionTrackGroup.c(i);
                embeddedFormats[embeddedTrackIndex] = format;
                embeddedTrackTypes[embeddedTrackIndex] = 3;
                // Captions are also collected in a separate list, because the chunk source takes
                // them apart from the embedded arrays.
                closedCaptionFormats.add(format);
                embeddedTrackIndex++;
            }
        }
        // The handler exists only when both manifest.d and the event message track are set.
        // Otherwise it is null, and null is what gets stored in the map.
        l_2.c_2 trackEmsgHandler = (this.manifest.d && enableEventMessageTrack) ? this.playerEmsgHandler.k() : null;
        RetryFilteringChunkSampleStream sampleStream = new RetryFilteringChunkSampleStream<>(trackGroupInfo.b, embeddedTrackTypes, embeddedFormats, this.chunkSourceFactory.createDashChunkSource(this.manifestLoaderErrorThrower, this.manifest, this.baseUrlExclusionList, this.periodIndex, trackGroupInfo.a, trackSelection, trackGroupInfo.b, this.elapsedRealtimeOffsetMs, enableEventMessageTrack, closedCaptionFormats, trackEmsgHandler, this.transferListener, this.playerId, null), this, this.allocator, positionUs, this.drmSessionManager, this.drmEventDispatcher, this.loadErrorHandlingPolicy, this.mediaSourceEventDispatcher);
        // The map is written under this period's monitor, so any other access to it must hold the
        // same lock.
        synchronized (this) {
            this.trackEmsgHandlerBySampleStream.put(sampleStream, trackEmsgHandler);
        }
        return sampleStream;
    }

    public DashPeriod(int id, androidx.media3.exoplayer.dash.manifest.c_2 manifest, androidx.media3.exoplayer.dash.b_2 baseUrlExclusionList, int periodIndex, androidx.media3.exoplayer.dash.c_2.a_2 chunkSourceFactory, t_2 transferListener, androidx.media3.exoplayer.upstream.f_2 cmcdConfiguration, u_2 drmSessionManager, s_2.a_2 drmEventDispatcher, m_2 loadErrorHandlingPolicy, I_2.a_2 mediaSourceEventDispatcher, long elapsedRealtimeOffsetMs, n_2 manifestLoaderErrorThrower, androidx.media3.exoplayer.upstream.b_2 allocator, androidx.media3.exoplayer.source.g_2 compositeSequenceableLoaderFactory, l_2.b_2 playerEmsgCallback, B1_2 playerId) {
        super(id, manifest, baseUrlExclusionList, periodIndex, chunkSourceFactory, transferListener, cmcdConfiguration, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, elapsedRealtimeOffsetMs, manifestLoaderErrorThrower, allocator, compositeSequenceableLoaderFactory, playerEmsgCallback, playerId);
    }
}
