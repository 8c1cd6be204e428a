/*
 * Extends the Media3 DASH media source with optional UTC time injection, DashPeriod periods and
 * adjusted live start positions. DashSourceFactory collects a UTC provider, the utcEnabled flag, a
 * notify interval and an optional base URL exclusion list, and applies them to each DashSource it
 * builds. When a manifest loads, wrapManifestLoadable may swap in a copy whose UTC timing element
 * carries the injection scheme. resolveUtcTimingElement then takes the timestamp from the provider
 * instead of the inherited resolution. Timeline refreshes wrap the inherited timeline in
 * AdjustedTimeline, whose start-position logic utcEnabled switches.
 */
package com.bitmovin.player.core.dash;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.offline.FilteringManifestParser;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.y_2;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import androidx.media3.common.util.Util;
import com.bitmovin.player.core.errors.ExceptionUtilsKt;
import com.bitmovin.player.core.network.ResultReplacingLoadable;

import java.io.IOException;
import java.util.List;

public class DashSource extends DashMediaSource {
    /**
     * Copied from the factory. refreshSourceInfo turns it into AdjustedTimeline's
     * useDefaultStartPosition, so true keeps the inherited start position and false enables the
     * projection logic.
     */
    private boolean utcEnabled;

    /**
     * Set after construction by the factory and may stay null. In that case UTC resolution and
     * manifest handling fall back to the inherited behaviour.
     */
    private UtcTimestampProvider utcTimestampProvider;

    /**
     * Builder that keeps the UTC, interval and exclusion settings and applies them to each source
     * it creates. Changing a setting later affects only sources created afterwards.
     */
    public static final class DashSourceFactory extends DashMediaSource.Factory {

        private UtcTimestampProvider utcTimestampProvider;

        private boolean utcEnabled = true;

        /**
         * Default of 5000 ms, handed to each new source as its notify-manifest interval.
         */
        private int notifyManifestIntervalMs = 5000;

        private androidx.media3.exoplayer.dash.BaseUrlExclusionList baseUrlExclusions = null;

        public DashSourceFactory(androidx.media3.exoplayer.dash.DashChunkSource.Factory chunkSourceFactory, androidx.media3.datasource.DataSource.Factory manifestDataSourceFactory) {
            super(chunkSourceFactory, manifestDataSourceFactory);
        }

        public void setUtcEnabled(boolean utcEnabled) {
            this.utcEnabled = utcEnabled;
        }

        public void setUtcTiming(UtcTimestampProvider utcTimestampProvider) {
            this.utcTimestampProvider = utcTimestampProvider;
        }

        public void setBaseUrlExclusions(androidx.media3.exoplayer.dash.BaseUrlExclusionList baseUrlExclusions) {
            this.baseUrlExclusions = baseUrlExclusions;
        }

        /**
         * Chooses the parser, filtering by the item's stream keys when there are any. It then
         * builds a DashSource with a null manifest and a null CMCD configuration, and finally
         * attaches the UTC provider and any exclusion list.
         */
        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            ParsingLoadable.Parser filteringParser;
            androidx.media3.common.util.Assertions.e(mediaItem.i);
            ParsingLoadable.Parser manifestParser = this.manifestParser;
            // Falls back to a new DashManifestParser when no parser was configured on the factory.
            ParsingLoadable.Parser parser = manifestParser != null ? manifestParser : new androidx.media3.exoplayer.dash.manifest.DashManifestParser();
            List streamKeys = mediaItem.i.l;
            // With stream keys present, the parser is wrapped in FilteringManifestParser; an empty
            // list uses the parser as it is.
            if (!streamKeys.isEmpty()) {
                filteringParser = new FilteringManifestParser<>(parser, streamKeys);
            } else {
                filteringParser = parser;
            }
            androidx.media3.exoplayer.upstream.CmcdConfiguration.Factory cmcdConfigurationFactory = this.cmcdConfigurationFactory;
            if (cmcdConfigurationFactory != null) {
                cmcdConfigurationFactory.a(mediaItem);
            }
            DashSource dashSource = new DashSource(mediaItem, null, this.manifestDataSourceFactory, filteringParser, this.chunkSourceFactory, this.compositeSequenceableLoaderFactory, null, this.drmSessionManagerProvider.get(mediaItem), this.loadErrorHandlingPolicy, this.fallbackTargetLiveOffsetMs, this.notifyManifestIntervalMs, this.utcEnabled, this.minLiveStartPositionUs);
            // Attached after construction, so the constructor never sees the provider; a null
            // provider is stored as it is.
            dashSource.setUtcTimingSource(this.utcTimestampProvider);
            androidx.media3.exoplayer.dash.BaseUrlExclusionList baseUrlExclusions = this.baseUrlExclusions;
            // Only a configured list replaces the source's own, and the same list instance is
            // shared by every source built afterwards.
            if (baseUrlExclusions != null) {
                dashSource.baseUrlExclusionList = baseUrlExclusions;
            }
            return dashSource;
        }

        /**
         * Despite its name, this sets the value passed to each new source as its notify-manifest
         * interval, not a live offset.
         */
        public void setTargetLiveOffsetMs(int notifyManifestIntervalMs) {
            this.notifyManifestIntervalMs = notifyManifestIntervalMs;
        }
    }

    /**
     * Source of injected UTC time. isUtcInjectionEnabled gates manifest rewriting and, together
     * with the element's scheme, the timing override; getUtcTimestamp supplies the value handed to
     * onUtcTimestampResolved.
     */
    public interface UtcTimestampProvider {
        long getUtcTimestamp();

        boolean isUtcInjectionEnabled();
    }

    /**
     * Manifest load callback that answers with Loader.e for errors ExceptionUtilsKt reports as
     * non-retryable, and leaves every other error to the inherited handling.
     */
    public class LoadErrorManifestCallback extends DashMediaSource.e_2 {
        public LoadErrorManifestCallback() {
            super();
        }

        @Override
        public Loader.c_2 onLoadError(ParsingLoadable<androidx.media3.exoplayer.dash.manifest.DashManifest> loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
            return ExceptionUtilsKt.isNonRetryable(error) ? Loader.e : super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }

    /**
     * Maps the period uid to a manifest index by subtracting firstPeriodId. For example, uid 7
     * with firstPeriodId 5 gives index 2, while the DashPeriod keeps id 7 and is registered in
     * periodsById under that id before being returned.
     */
    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId periodId, androidx.media3.exoplayer.upstream.Allocator allocator, long startPositionUs) {
        int periodIndex = ((Integer) periodId.a).intValue() - this.firstPeriodId;
        MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher = createEventDispatcher(periodId, this.manifest.d(periodIndex).b);
        DrmSessionEventListener.EventDispatcher drmEventDispatcher = createDrmEventDispatcher(periodId);
        DashPeriod dashPeriod = new DashPeriod(periodIndex + this.firstPeriodId, this.manifest, this.baseUrlExclusionList, periodIndex, this.chunkSourceFactory, this.mediaTransferListener, null, this.drmSessionManager, drmEventDispatcher, this.loadErrorHandlingPolicy, mediaSourceEventDispatcher, this.elapsedRealtimeOffsetMs, this.manifestLoadErrorThrower, allocator, this.compositeSequenceableLoaderFactory, this.playerEmsgCallback, getPlayerId());
        this.periodsById.put(dashPeriod.id, dashPeriod);
        return dashPeriod;
    }

    @Override
    public Timeline getInitialTimeline() {
        return y_2.a(this);
    }

    @Override
    public boolean isSingleWindow() {
        return y_2.b(this);
    }

    /**
     * Writes the inherited DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS field. The constructor calls this,
     * so building a source overwrites the field with the factory's value, 5000 unless changed.
     */
    public void setNotifyManifestIntervalMs(int notifyManifestIntervalMs) {
        DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS = notifyManifestIntervalMs;
    }

    public void setUtcTimingSource(UtcTimestampProvider utcTimestampProvider) {
        this.utcTimestampProvider = utcTimestampProvider;
    }

    /**
     * The notify interval and utcEnabled are not passed to the inherited constructor; they are
     * stored or applied here instead.
     */
    public DashSource(MediaItem mediaItem, androidx.media3.exoplayer.dash.manifest.DashManifest manifest, androidx.media3.datasource.DataSource.Factory manifestDataSourceFactory, ParsingLoadable.Parser<? extends androidx.media3.exoplayer.dash.manifest.DashManifest> manifestParser, androidx.media3.exoplayer.dash.DashChunkSource.Factory chunkSourceFactory, androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory, androidx.media3.exoplayer.upstream.CmcdConfiguration cmcdConfiguration, DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy, long fallbackTargetLiveOffsetMs, int notifyManifestIntervalMs, boolean utcEnabled, long minLiveStartPositionUs) {
        super(mediaItem, manifest, manifestDataSourceFactory, manifestParser, chunkSourceFactory, compositeSequenceableLoaderFactory, cmcdConfiguration, drmSessionManager, loadErrorHandlingPolicy, fallbackTargetLiveOffsetMs, minLiveStartPositionUs);
        this.utcEnabled = utcEnabled;
        setNotifyManifestIntervalMs(notifyManifestIntervalMs);
    }

    /**
     * Timeline whose default start position can bypass the inherited adjustment in favour of a
     * projection checked against the window duration.
     */
    protected class AdjustedTimeline extends DashMediaSource.b_2 {
        private boolean useDefaultStartPosition = true;

        public AdjustedTimeline(DashMediaSource.b_2 timeline) {
            this(timeline.presentationStartTimeMs, timeline.windowStartTimeMs, timeline.elapsedRealtimeEpochOffsetMs, timeline.firstPeriodId, timeline.offsetInFirstPeriodUs, timeline.windowDurationUs, timeline.windowDefaultStartPositionUs, timeline.manifest, timeline.mediaItem);
        }

        /**
         * With the flag off, manifests without the d flag keep the stored default position.
         * Otherwise a positive projection is added, and a result past windowDurationUs yields
         * -9223372036854775807. For example, with default 10_000_000 and projection 5_000_000,
         * duration 20_000_000 returns 15_000_000, while duration 12_000_000 returns the sentinel.
         */
        @Override
        protected long getAdjustedWindowDefaultStartPositionUs(long defaultPositionProjectionUs) {
            if (this.useDefaultStartPosition) {
                return super.getAdjustedWindowDefaultStartPositionUs(defaultPositionProjectionUs);
            }
            long windowDefaultStartPositionUs = this.windowDefaultStartPositionUs;
            if (!this.manifest.d) {
                return windowDefaultStartPositionUs;
            }
            if (defaultPositionProjectionUs > 0) {
                windowDefaultStartPositionUs += defaultPositionProjectionUs;
                // The projected position lies beyond the window
                if (windowDefaultStartPositionUs > this.windowDurationUs) {
                    return -9223372036854775807L;
                }
            }
            return windowDefaultStartPositionUs;
        }

        public void setUseDefaultStartPosition(boolean useDefaultStartPosition) {
            this.useDefaultStartPosition = useDefaultStartPosition;
        }

        public AdjustedTimeline(long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, int firstPeriodId, long offsetInFirstPeriodUs, long windowDurationUs, long windowDefaultStartPositionUs, androidx.media3.exoplayer.dash.manifest.DashManifest manifest, MediaItem mediaItem) {
            // The item's k field is passed as the last argument only when the manifest's d flag is
            // set; otherwise null is passed.
            super(presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, firstPeriodId, offsetInFirstPeriodUs, windowDurationUs, windowDefaultStartPositionUs, manifest, mediaItem, manifest.d ? mediaItem.k : null);
        }
    }

    /**
     * The loadable goes through wrapManifestLoadable first, so the inherited handling sees the
     * injected timing element when injection is on.
     */
    @Override
    protected void onManifestLoadCompleted(ParsingLoadable<androidx.media3.exoplayer.dash.manifest.DashManifest> loadable, long elapsedRealtimeMs, long loadDurationMs) {
        super.onManifestLoadCompleted(wrapManifestLoadable(loadable), elapsedRealtimeMs, loadDurationMs);
    }

    /**
     * Timelines of the inherited b_2 type are wrapped once, or reused if already adjusted, and get
     * useDefaultStartPosition set from utcEnabled on every refresh. Other timelines pass through
     * unchanged.
     */
    @Override
    protected void refreshSourceInfo(Timeline timeline) {
        if (!(timeline instanceof DashMediaSource.b_2)) {
            super.refreshSourceInfo(timeline);
            return;
        }
        Timeline adjustedTimeline = timeline instanceof AdjustedTimeline ? timeline : new AdjustedTimeline((DashMediaSource.b_2) timeline);
        ((AdjustedTimeline) adjustedTimeline).setUseDefaultStartPosition(this.utcEnabled);
        super.refreshSourceInfo(adjustedTimeline);
    }

    /**
     * The provider's timestamp wins when injection is enabled or the element uses the injection
     * scheme written by wrapManifestLoadable. Without a provider, the inherited resolution runs
     * even for that scheme.
     */
    @Override
    protected void resolveUtcTimingElement(androidx.media3.exoplayer.dash.manifest.UtcTimingElement timingElement) {
        UtcTimestampProvider utcTimestampProvider = this.utcTimestampProvider;
        if (utcTimestampProvider != null && (utcTimestampProvider.isUtcInjectionEnabled() || Util.areEqual("bitmovin:utc:injection", timingElement.schemeIdUri))) {
            onUtcTimestampResolved(this.utcTimestampProvider.getUtcTimestamp());
        } else {
            super.resolveUtcTimingElement(timingElement);
        }
    }

    /**
     * Installs LoadErrorManifestCallback before the inherited load starts; the type check keeps an
     * already installed callback instead of creating a new one each time.
     */
    @Override
    protected void startLoadingManifest() {
        if (!(this.manifestCallback instanceof LoadErrorManifestCallback)) {
            this.manifestCallback = new LoadErrorManifestCallback();
        }
        super.startLoadingManifest();
    }

    // Replaces the loaded manifest with a copy carrying the injected UTC timing element.
    private ParsingLoadable<androidx.media3.exoplayer.dash.manifest.DashManifest> wrapManifestLoadable(ParsingLoadable<androidx.media3.exoplayer.dash.manifest.DashManifest> loadable) {
        UtcTimestampProvider utcTimestampProvider = this.utcTimestampProvider;
        // The manifest is left as loaded in three cases: when there is no provider, when injection
        // is off, or when there is no result. With injection off, resolveUtcTimingElement keeps
        // the default resolution.
        if (utcTimestampProvider == null || !utcTimestampProvider.isUtcInjectionEnabled() || loadable.getResult() == null) {
            return loadable;
        }
        // The empty-valued element carries the injection scheme that resolveUtcTimingElement
        // recognises, and the wrapper's replaced result is what the inherited load handling
        // receives.
        ResultReplacingLoadable resultReplacingLoadable = new ResultReplacingLoadable<>(loadable);
        resultReplacingLoadable.setResult(ManifestUtils.withUtcTiming((androidx.media3.exoplayer.dash.manifest.DashManifest) resultReplacingLoadable.getResult(), new androidx.media3.exoplayer.dash.manifest.UtcTimingElement("bitmovin:utc:injection", "")));
        return resultReplacingLoadable;
    }
}
