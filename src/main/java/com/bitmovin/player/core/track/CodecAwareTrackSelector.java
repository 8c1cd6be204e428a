/*
 * Extends Media3's DefaultTrackSelector with per-source audio and video codec priorities, a
 * per-source parameter override, two quality evaluators and a listener for tracks that can't
 * adapt. Callers fill the priority maps and set the override, evaluators and listener, then call
 * refresh() so the base selector selects again. The protected overrides supply priorities and
 * parameters by source ID. After each selectTracks pass, evaluators are attached to the adaptive
 * selections so they can adjust later bitrate choices.
 */
package com.bitmovin.player.core.track;

import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.bitmovin.player.core.exoplayer.TimelineUtilsKt;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CodecAwareTrackSelector extends DefaultTrackSelector {
    /**
     * Optional; when it is null, getParameters returns the base parameters unchanged.
     */
    private TrackParametersProvider parametersOverride;
    /**
     * Keyed by source ID. It must be set through setVideoCodecPriorities before any put, remove or
     * lookup, since those calls dereference it directly.
     */
    private Map<String, List<String>> videoCodecPriorities;

    public interface UnsupportedTrackListener {
        void onTrackNotSupported(String str, Format format);
    }

    // Returns the group id of an emsg track, or null for any other format.
    private static String stripEmsgSuffix(Format format) {
        // Example: a format whose s is "application/x-emsg" and whose h is "video1:emsg" yields
        // "video1", with the five characters ":emsg" cut off; any other s, a null h or a missing
        // suffix yields null.
        String str;
        return ("application/x-emsg".equals(format.s) && (str = format.h) != null && str.endsWith(":emsg")) ? format.h.substring(0, format.h.length() - 5) : null;
    }

    public void putVideoCodecPriority(String sourceID, List<String> codecPriorities) {
        this.videoCodecPriorities.put(sourceID, codecPriorities);
    }

    /**
     * Call after changing priorities, evaluators or the override, so that the base selector drops
     * its current selection and selects again.
     */
    public void refresh() {
        super.invalidate();
    }

    public void removeVideoCodecPriority(String sourceID) {
        this.videoCodecPriorities.remove(sourceID);
    }

    public void setParametersOverride(TrackParametersProvider parametersOverride) {
        this.parametersOverride = parametersOverride;
    }

    /**
     * Stores the caller's map itself, not a copy, so later put and remove calls change that same
     * map.
     */
    public void setVideoCodecPriorities(Map<String, List<String>> videoCodecPriorities) {
        this.videoCodecPriorities = videoCodecPriorities;
    }

    /**
     * Per-source audio priorities; the same rules apply as for the video map, including setting it
     * before use.
     */
    private Map<String, List<String>> audioCodecPriorities;
    /**
     * Given to adaptive selections whose renderer type is 1, while secondaryEvaluator goes to type
     * 2.
     */
    private AdaptiveTrackSelection.QualityEvaluator primaryEvaluator;
    private AdaptiveTrackSelection.QualityEvaluator secondaryEvaluator;
    private UnsupportedTrackListener unsupportedListener;

    public CodecAwareTrackSelector(ExoTrackSelection.Factory trackSelectionFactory) {
        super(DefaultTrackSelector.Parameters.G0, trackSelectionFactory);
    }

    @Override
    protected List<String> getAudioCodecPriorities(String sourceID) {
        // A source with no entry gets an empty list, so this never returns null.
        List<String> priorities = this.audioCodecPriorities.get(sourceID);
        return priorities == null ? Collections.emptyList() : priorities;
    }

    @Override
    protected DefaultTrackSelector.Parameters getParameters(androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, MappingTrackSelector.MappedTrackInfo trackGetter) {
        // The base parameters are computed first; the override receives them and may return an
        // adjusted set for this source.
        DefaultTrackSelector.Parameters parameters = super.getParameters(mediaPeriodId, timeline, trackGetter);
        String sourceId = TimelineUtilsKt.getSourceIdByMediaPeriodId(timeline, mediaPeriodId);
        // If the period can't be matched to a source ID, or no override is set, the base
        // parameters apply.
        return (sourceId == null || this.parametersOverride == null) ? parameters : this.parametersOverride.resolveParameters(parameters, sourceId, mediaPeriodId, trackGetter);
    }

    @Override
    protected List<String> getVideoCodecPriorities(String sourceID) {
        List<String> priorities = this.videoCodecPriorities.get(sourceID);
        return priorities == null ? Collections.emptyList() : priorities;
    }

    @Override
    protected void onTrackNotSupportedForAdaptation(String sourceID, Format format) {
        // Read once into a local, so the null check and the call see the same listener; with no
        // listener set, the report is dropped.
        UnsupportedTrackListener unsupportedTrackListener = this.unsupportedListener;
        if (unsupportedTrackListener != null) {
            unsupportedTrackListener.onTrackNotSupported(sourceID, format);
        }
    }

    @Override
    protected Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline, Boolean skipEvaluators) {
        Pair<RendererConfiguration[], ExoTrackSelection[]> pairSelectTracks = super.selectTracks(mappedTrackInfo, rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports, mediaPeriodId, timeline, skipEvaluators);
        // When true, the base result is returned with no evaluators attached.
        if (skipEvaluators) {
            return pairSelectTracks;
        }
        // Index i is used both into the selection array and as the renderer index for the type
        // lookup, so the two must line up. Selections of other classes, and renderer types other
        // than 1 and 2, get no evaluator; a null evaluator field is passed on as null, which turns
        // the override off.
        for (int i = 0; i < pairSelectTracks.second.length; i++) {
            ExoTrackSelection trackSelection = pairSelectTracks.second[i];
            if (trackSelection instanceof AdaptiveTrackSelection) {
                int rendererType = mappedTrackInfo.e(i);
                if (rendererType != 1) {
                    if (rendererType == 2) {
                        ((AdaptiveTrackSelection) trackSelection).setEvaluator(this.secondaryEvaluator);
                    }
                } else {
                    ((AdaptiveTrackSelection) trackSelection).setEvaluator(this.primaryEvaluator);
                }
            }
        }
        return pairSelectTracks;
    }

    @Override
    protected boolean shouldExcludeOtherTrack(Format format, String currentGroupId, String newGroupId) {
        // Example: an emsg track for group "video1" is excluded when switching from "video2" to
        // "video3", but kept when either side is "video1"; formats that aren't emsg are never
        // excluded here.
        String strStripEmsgSuffix = stripEmsgSuffix(format);
        return strStripEmsgSuffix != null && !strStripEmsgSuffix.equals(currentGroupId) && !strStripEmsgSuffix.equals(newGroupId);
    }

    public void putAudioCodecPriority(String sourceID, List<String> codecPriorities) {
        this.audioCodecPriorities.put(sourceID, codecPriorities);
    }

    public void removeAudioCodecPriority(String sourceID) {
        this.audioCodecPriorities.remove(sourceID);
    }

    public void setAudioCodecPriorities(Map<String, List<String>> audioCodecPriorities) {
        this.audioCodecPriorities = audioCodecPriorities;
    }

    /**
     * Only affects selections created by later selectTracks passes; existing selections keep the
     * evaluator they were given.
     */
    public void setPrimaryEvaluator(AdaptiveTrackSelection.QualityEvaluator evaluator) {
        this.primaryEvaluator = evaluator;
    }

    public void setSecondaryEvaluator(AdaptiveTrackSelection.QualityEvaluator evaluator) {
        this.secondaryEvaluator = evaluator;
    }

    /**
     * Null silences reports from onTrackNotSupportedForAdaptation.
     */
    public void setUnsupportedTrackListener(UnsupportedTrackListener unsupportedTrackListener) {
        this.unsupportedListener = unsupportedTrackListener;
    }
}
