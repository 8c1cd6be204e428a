/*
 * Extends Media3's adaptive track selection so that an optional QualityEvaluator can replace each
 * bandwidth-based choice. A selector attaches the evaluator through setEvaluator. On each
 * updateSelectedTrack the base class picks first, and the evaluator may then swap in another
 * index. The nested Factory makes the Media3 factory produce this subclass with its configured
 * durations, fractions and clock. Four playback callbacks are forwarded unchanged to static
 * helpers in z_2, with this selection as the first argument.
 */
package com.bitmovin.player.core.track;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.z_2;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.List;

public class AdaptiveTrackSelection extends androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection {
    private QualityEvaluator evaluator;

    /**
     * Receives a group rebuilt from this selection's formats, the index held before the update,
     * and the base class's new pick. It returns the index to use; any value outside 0..length-1
     * keeps the base pick.
     */
    public interface QualityEvaluator {
        int evaluate(TrackGroup group, int previousQualityIndex, int nextQualityIndex);
    }

    public AdaptiveTrackSelection(TrackGroup trackGroup, int[] tracks, int type, BandwidthMeter bandwidthMeter, long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, int maxWidthToDiscard, int maxHeightToDiscard, float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease, List<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints, androidx.media3.common.util.Clock clock) {
        super(trackGroup, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, maxWidthToDiscard, maxHeightToDiscard, bandwidthFraction, bufferedFractionToLiveEdgeForQualityIncrease, adaptationCheckpoints, clock);
    }

    @Override
    public void onDiscontinuity() {
        z_2.a(this);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean z) {
        z_2.b(this, z);
    }

    @Override
    public void onRebuffer() {
        z_2.c(this);
    }

    @Override
    public boolean shouldCancelChunkLoad(long j, androidx.media3.exoplayer.source.chunk.Chunk loadingChunk, List list) {
        return z_2.d(this, j, loadingChunk, list);
    }

    /**
     * Passing null turns the override off, so updateSelectedTrack keeps the base choice.
     */
    public void setEvaluator(QualityEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        // Captured before super runs, because the base update overwrites selectedIndex.
        int currentTrackIndex = this.selectedIndex;
        super.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
        QualityEvaluator evaluator = this.evaluator;
        if (evaluator == null) {
            return;
        }
        // Example: with 4 tracks, old index 1 and base pick 3, a return of 2 selects track 2 and
        // sets the reason below, while a return of 5 or -1 leaves 3 in place.
        int newTrackIndex = evaluator.evaluate(new TrackGroup(this.formats), currentTrackIndex, this.selectedIndex);
        if (newTrackIndex < 0 || newTrackIndex >= length) {
            return;
        }
        // If the evaluator returns the old index, the base switch is undone, but reason keeps
        // whatever the base update set.
        this.selectedIndex = newTrackIndex;
        if (currentTrackIndex != newTrackIndex) {
            // Marks a switch made by the evaluator.
            this.reason = 10000;
        }
    }

    /**
     * Passes the factory's configured fields through, so the framework builds this subclass; each
     * new instance starts with no evaluator.
     */
    public static final class Factory extends androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory {
        @Override
        protected AdaptiveTrackSelection createAdaptiveTrackSelection(TrackGroup trackGroup, int[] tracks, int type, BandwidthMeter bandwidthMeter, List<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints) {
            return new AdaptiveTrackSelection(trackGroup, tracks, type, bandwidthMeter, this.minDurationForQualityIncreaseMs, this.maxDurationForQualityDecreaseMs, this.minDurationToRetainAfterDiscardMs, this.maxWidthToDiscard, this.maxHeightToDiscard, this.bandwidthFraction, this.bufferedFractionToLiveEdgeForQualityIncrease, adaptationCheckpoints, this.clock);
        }
    }
}
