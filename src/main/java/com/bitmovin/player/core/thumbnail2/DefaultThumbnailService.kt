/*
 * Serves thumbnails for one source from three places: a configured thumbnail track, the DASH
 * manifest, or HLS image stream playlists. Every source store state emission reloads the
 * configured track and rechecks the current timeline's HLS manifest. Timeline changes also trigger
 * the HLS check. Parsed tracks reach ThumbnailTimelineStore through a single cancellable load job,
 * so a newer load replaces an older one. getThumbnail reads that store unless a DASH manifest is
 * present and no track is configured, and dispose removes the listener, cancels the scope and
 * clears the store.
 */
package com.bitmovin.player.core.thumbnail2

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.dashthumbnail.DashThumbnailResult
import com.bitmovin.player.core.dashthumbnail.DashThumbnailTranslator
import com.bitmovin.player.core.impthumbnail.ImpParseResult
import com.bitmovin.player.core.impthumbnail.ImpThumbnail
import com.bitmovin.player.core.impthumbnail.ImpThumbnailParser
import com.bitmovin.player.core.impthumbnail.parseImageStreamInf
import com.bitmovin.player.core.vttthumbnail.WebVttThumbnailTrackParser
import com.bitmovin.player.core.dash.DashBaseUrlRetrievalStrategy
import com.bitmovin.player.core.errors.SourceEventSink
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.findPeriodIndexAtTime
import com.bitmovin.player.core.exoplayer.findWindowBySourceIdOrNull
import com.bitmovin.player.core.exoplayer.getDashManifestBySourceId
import com.bitmovin.player.core.playback.SourceProvider2
import com.bitmovin.player.core.util.DeviceInformationProvider
import com.bitmovin.player.core.util.HlsManifestParser
import com.bitmovin.player.core.store.SourceStore2
import com.bitmovin.player.core.store.collectIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DefaultThumbnailService(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: SourceStore2,
    private val eventEmitter: EventEmitter4,
    private val sourceProvider: SourceProvider2,
    private val playerConfig: PlayerConfig,
    private val exoPlayer: PlayerAdapter,
    private val deviceInformationProvider: DeviceInformationProvider,
    private val deficiencyService: SourceEventSink,
    private val thumbnailTimelineStore: ThumbnailTimelineStore,
    private val webVttThumbnailTrackParser: WebVttThumbnailTrackParser,
    private val impThumbnailParser: ImpThumbnailParser,
    private val dashThumbnailTranslator: DashThumbnailTranslator,
    private val hlsManifestParser: HlsManifestParser,
    private val dashBaseUrlRetrievalStrategy: DashBaseUrlRetrievalStrategy
) : ThumbnailService {
    /**
     * Holds the running load so the next loadThumbnails call can cancel it before its results
     * reach the store.
     */
    private var loadJob: Job? = null
    /**
     * Last HLS manifest seen for this source, compared by equality so an unchanged manifest is not
     * parsed again.
     */
    private var hlsManifest: HlsManifest? = null
    /**
     * Once true, HLS parsing is skipped and getThumbnail reads only the store, so a configured
     * track takes precedence over manifest thumbnails.
     */
    private var hasThumbnailTrack = false

    private val scope = scopeProvider.createMainScope()
    private val playerListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            updateHlsManifest(timeline)
        }
    }

    /**
     * Each state emission reloads the configured track, so the store is cleared and refilled every
     * time the state changes.
     */
    init {
        store.state()
            .collectIn(scope) {
                loadThumbnailTrack()
                updateHlsManifest(exoPlayer.currentTimeline)
            }
        exoPlayer.addListener(playerListener)
    }

    private fun loadThumbnailTrack() {
        sourceProvider.getSource(sourceId).config.thumbnailTrack?.let { track ->
            val url = track.url
            // A track without a url only raises a ThumbnailLoadingFailed warning;
            // hasThumbnailTrack stays false, so manifest-based thumbnails are still possible.
            if (url == null) {
                eventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Thumbnail track was provided without an url.",
                    )
                )
                logger.g("Thumbnail track was provided without an url.")
            } else {
                loadThumbnails(ThumbnailSource.Url(url))
                hasThumbnailTrack = true
            }
        }
    }

    override fun dispose() {
        exoPlayer.removeListener(playerListener)
        scope.cancel()
        thumbnailTimelineStore.clear()
    }

    override fun getThumbnail(time: Double): Thumbnail? {
        val deviceResolution = deviceInformationProvider.resolution
        if (hasThumbnailTrack) {
            return thumbnailTimelineStore.getThumbnail(time, deviceResolution)
        }

        // DASH thumbnails are resolved directly from the manifest unless a thumbnail track was configured
        val timeline = exoPlayer.currentTimeline
        // With no DASH manifest for this source, the store is queried instead, which is where HLS
        // image playlist tracks are kept.
        val manifest = timeline
            .getDashManifestBySourceId(sourceId) ?: return thumbnailTimelineStore.getThumbnail(time, deviceResolution)
        // A time that falls in no period of this source returns null without emitting a warning.
        val periodIndex = timeline.findPeriodIndexAtTime(time, sourceId) ?: return null
        return when (val result = dashThumbnailTranslator.translate(
            sourceTime = time,
            deviceResolution = deviceResolution,
            manifest = manifest,
            windowIndex = periodIndex,
            baseUrlSelector = dashBaseUrlRetrievalStrategy::selectBaseUrl
        )) {
            is DashThumbnailResult.Success -> result.thumbnail
            is DashThumbnailResult.Failure -> {
                // Translation failures become ThumbnailParsingFailed warnings and yield null
                // instead of throwing.
                deficiencyService.emitWarningEvent(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailParsingFailed,
                        result.message
                    )
                )
                null
            }
        }
    }

    private fun isUnloaded(): Boolean {
        return store.state().loadingState.value == LoadingState.Unloaded
    }

    private fun maybeLoadImp(hlsManifest: HlsManifest) {
        scope.launch {
            // Only multivariant tags containing EXT-X-IMAGE-STREAM-INF are parsed. Each failing
            // tag emits its own warning while the rest still load. If no tag parses,
            // loadThumbnails still runs with an empty list and clears the store.
            val tags = hlsManifest.multivariantPlaylist.tags.filter { tag ->
                tag.contains("#EXT-X-IMAGE-STREAM-INF")
            }
            val thumbnailTracks = mutableListOf<ImpThumbnail>()
            for (tag in tags) {
                when (val result = parseImageStreamInf(hlsManifestParser, tag)) {
                    is ImpParseResult.Success -> thumbnailTracks.add(result.thumbnail)
                    is ImpParseResult.Failure -> deficiencyService.emitWarningEvent(result.warning)
                }
            }
            loadThumbnails(ThumbnailSource.ImpPlaylist(hlsManifest.multivariantPlaylist.baseUri, thumbnailTracks))
        }
    }

    private fun updateHlsManifest(timeline: Timeline) {
        // A configured track makes manifest thumbnails irrelevant, and an unloaded source has
        // nothing to read.
        if (hasThumbnailTrack || isUnloaded()) return

        val window = timeline.findWindowBySourceIdOrNull(sourceId)
        val newManifest: HlsManifest? = window?.manifest as? HlsManifest

        // Repeated timeline events with the same manifest, including null to null, do nothing. A
        // change to null records null and loads nothing.
        if (hlsManifest == newManifest) return
        hlsManifest = newManifest
        if (window != null) {
            // The new manifest is recorded before this check, so a skipped live manifest is not
            // retried until the manifest itself changes.
            if (shouldSkipImageParsing(window, playerConfig.tweaksConfig)) {
                return
            }
        }
        hlsManifest?.let {
            maybeLoadImp(it)
        }
    }

    private fun loadThumbnails(source: ThumbnailSource) {
        // The cancel and clear happen before launching because setTracks appends, and leftovers
        // from an older parse would otherwise mix into the new set.
        loadJob?.cancel()
        thumbnailTimelineStore.clear()
        loadJob = scope.launch {
            val thumbnailTracks = when (source) {
                is ThumbnailSource.ImpPlaylist -> impThumbnailParser.parse(source)
                is ThumbnailSource.Url -> webVttThumbnailTrackParser.parse(source)
            }
            thumbnailTimelineStore.setTracks(thumbnailTracks)
        }
    }
}
