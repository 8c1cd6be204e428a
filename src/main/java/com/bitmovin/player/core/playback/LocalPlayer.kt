/*
 * Turns the internals' ExoPlayer callbacks into the player's and the source's events, keeping a
 * few flags (`isReady`, `stalled`, `destroyed`) and the last `Tracks` in fields that the listener,
 * `load`/`unload` and the track getters all share. A `load` call clears any previous source,
 * registers the new one at index 0, builds a media source for it and hands that to ExoPlayer. A
 * `MediaSourceLoadListener` moves the source from Loading to Loaded. Track reads and selections go
 * through `trackSelector`'s mapped track info, so they yield nothing until ExoPlayer has mapped
 * the tracks. Main-thread work runs on one main-looper handler: the time ticker, load results and
 * thumbnail results.
 */
package com.bitmovin.player.core.playback

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.bitmovin.player.core.offline2.DefaultOfflineContentManager
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.mediasource.MediaSourceListener
import com.bitmovin.player.core.mediasource2.createListenedSource
import com.bitmovin.player.core.mediasource2.createMediaItem
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.audio.DefaultTrackGroupResolver
import com.bitmovin.player.core.audio.DefaultAudioQualityMapper
import com.bitmovin.player.core.audioquality.AudioQualityDefaults
import com.bitmovin.player.core.errors.PlayerErrorReporter
import com.bitmovin.player.core.errors.SourceEventReporter
import com.bitmovin.player.core.errors.SourceEventSink
import com.bitmovin.player.core.events.DefaultEventEmitter
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.mediasource.formats
import com.bitmovin.player.core.mediasource2.getSubtitleFormat
import com.bitmovin.player.core.quality.AudioQualityTranslator
import com.bitmovin.player.core.subtitle.SubtitleTrackTranslator
import com.bitmovin.player.core.track.applyAudioSelection
import com.bitmovin.player.core.track.applySubtitleSelection
import com.bitmovin.player.core.track.applyVideoSelection
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.tracks.ConfigTrackFilter
import com.bitmovin.player.core.tracks.PlaybackQualityTranslator
import com.bitmovin.player.core.tracks.isAuto
import com.bitmovin.player.core.videoquality.QualityConstants
import com.bitmovin.player.core.videoquality.reportFilteredFormat
import com.bitmovin.player.core.videoquality.toVideoQuality
import androidx.media3.common.ParserException
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.upstream.ParsingLoadable
import com.bitmovin.player.core.thumbnail.ThumbnailParser
import com.bitmovin.player.core.thumbnail2.ThumbnailTrackData
import com.bitmovin.player.core.thumbnail2.TimelineThumbnailStore
import com.bitmovin.player.core.util.DisplayResolution
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.session.PlaybackSessionComponent
import com.bitmovin.player.core.store.InMemoryStore
import com.bitmovin.player.core.store.PlaybackAction
import com.bitmovin.player.core.store.PlaybackStateFlow
import com.bitmovin.player.core.store.PlaybackStore
import com.bitmovin.player.core.store.PlayerState
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceActions
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlin.reflect.KClass
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.bitmovin.player.core.factory3.ExoPlayerSourceSync
import com.bitmovin.player.core.exoplayer.DefaultBitmovinExoPlayer
import com.bitmovin.player.core.exoplayer.ExoPlayerConfig
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.store.StoreActions

/**
 * The player that [Player.create] makes: the internals' ExoPlayer ([DefaultBitmovinExoPlayer]) plays
 * the loaded [LocalSource]; its state changes become the player's and the source's events on the
 * player's event bus. [PlaybackErrorHandler] routes its errors (a source's to the source, others to
 * the player), [VolumeController] gives it the store's volume and [ExoPlayerSourceSync] keeps the
 * store's active source.
 */
internal class LocalPlayer private constructor(
    private val context: Context,
    override val config: PlayerConfig,
    private val eventEmitter: DefaultEventEmitter,
) : Player, com.bitmovin.player.api.event.EventEmitter<Event> by eventEmitter {

    /**
     * Public entry point. It keeps the application context when there is one and makes a player
     * event bus that delivers on the main looper.
     */
    constructor(context: Context, config: PlayerConfig) :
        this(context.applicationContext ?: context, config, DefaultEventEmitter(Handler(Looper.getMainLooper())))

    /**
     * Every post in this class goes through this handler, so the ticker, load results and
     * thumbnail results all run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val errorReporter = PlayerErrorReporter(context, eventEmitter)

    /**
     * The player store is wrapped into the playback store. Every helper below receives `store`, so
     * they all read and write one shared state.
     */
    private val playerStore = PlayerStore(InMemoryStore(), PlayerState())
    private val store = PlaybackStore(playerStore, PlaybackStateFlow())
    /**
     * Each call returns a new `MainScope`, so each helper that asks for one gets a scope of its
     * own.
     */
    private val scopeProvider = object : ScopeProvider {
        override fun createMainScope() = MainScope()
    }
    /**
     * The same selector instance goes to ExoPlayer and is read here for `currentMappedTrackInfo`.
     * Its parameters are changed only through `selectTracks`.
     */
    val trackSelector = DefaultTrackSelector(context)
    val exoPlayer: PlayerAdapter = DefaultBitmovinExoPlayer(
        context, playerStore, scopeProvider, trackSelector, DefaultLoadControl(), DefaultAnalyticsCollector(Clock.DEFAULT),
        DefaultBandwidthMeter.getSingletonInstance(context),
        ExoPlayerConfig(config.tweaksConfig.shouldApplyTtmlRegionWorkaround, config.tweaksConfig.devicesThatRequireSurfaceWorkaround, false),
    )
    /**
     * This starts empty and is replaced on each `onTracksChanged`. `groups`, `updateTracks` and
     * the subtitle getters read it.
     */
    private var currentTracks = Tracks.EMPTY
    /**
     * The registry gets its session component at once, so sources added later can be attached to a
     * session.
     */
    private val sourceRegistry = SourceRegistry(eventEmitter, store, PlaylistConfig(emptyList()))
        .apply { initialize(PlaybackSessionComponent(store)) }
    /**
     * `source` and the helpers find the active source through this provider, which reads the store
     * and the registry.
     */
    private val sourceProvider = StoreSourceProvider(store, sourceRegistry)
    /**
     * The four helpers below are made after `exoPlayer` because each one takes it. `destroy`
     * disposes each of them.
     */
    private val playbackQualityTranslator = PlaybackQualityTranslator(scopeProvider, store, sourceProvider, eventEmitter, exoPlayer)
    private val volumeController = VolumeController(scopeProvider, store, eventEmitter, exoPlayer)
    private val exoPlayerSourceSync = ExoPlayerSourceSync(store, exoPlayer, eventEmitter, sourceProvider)
    private val playbackErrorHandler = PlaybackErrorHandler(errorReporter, exoPlayer, sourceProvider)

    /**
     * The cast holds because `load` registers only `LocalSource` instances.
     */
    override val source: LocalSource?
        get() = sourceProvider.findActiveSource() as LocalSource?

    private var playbackStateSync: PlaybackStateSync? = null
    /**
     * Set on the first STATE_READY after a load. Buffering before that point is not a stall.
     */
    private var isReady = false
    /**
     * True between a StallStarted event and its StallEnded event.
     */
    private var stalled = false
    /**
     * Makes `destroy` run once.
     */
    private var destroyed = false

    /**
     * Emits TimeChanged and re-posts itself every `TIME_CHANGED_INTERVAL_MS` while playback is
     * wanted and ready. Once that stops holding it does not re-post. For example, playback that
     * starts at 0 s emits at once, then about once per second.
     */
    private val timeChanged = object : Runnable {
        override fun run() {
            if (exoPlayer.playWhenReady && exoPlayer.playbackState == androidx.media3.common.Player.STATE_READY) {
                eventEmitter.emit(PlayerEvent.TimeChanged(currentTime))
                handler.postDelayed(this, TIME_CHANGED_INTERVAL_MS)
            }
        }
    }

    private val listener = object : androidx.media3.common.Player.Listener {
        // Only source updates of a non-empty timeline are handled. If `duration` then differs from
        // the stored one, the source's value is updated and DurationChanged(old, new) is emitted.
        // For example, a duration going from -1.0 to 60.0 emits DurationChanged(-1.0, 60.0).
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            val source = source ?: return
            if (timeline.isEmpty || reason != androidx.media3.common.Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) return
            val newDuration = duration
            if (newDuration != source.duration) {
                val old = source.duration
                source.duration = newDuration
                source.emit(SourceEvent.DurationChanged(old, newDuration))
            }
        }

        // Buffering counts as a stall only after the source has been READY and while no stall is
        // open, so it is emitted once per stall. For example, READY, BUFFERING, BUFFERING, READY
        // gives one StallStarted, then one StallEnded.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                androidx.media3.common.Player.STATE_READY -> {
                    isReady = true
                    if (stalled) {
                        stalled = false
                        eventEmitter.emit(PlayerEvent.StallEnded())
                    }
                }
                androidx.media3.common.Player.STATE_BUFFERING -> if (isReady && !stalled) {
                    stalled = true
                    eventEmitter.emit(PlayerEvent.StallStarted())
                }
                androidx.media3.common.Player.STATE_ENDED -> eventEmitter.emit(PlayerEvent.PlaybackFinished())
            }
        }

        // The ticker is posted at once, so the first TimeChanged follows Playing without waiting
        // an interval.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                eventEmitter.emit(PlayerEvent.Playing(currentTime))
                handler.post(timeChanged)
            } else {
                handler.removeCallbacks(timeChanged)
            }
        }

        // Only seek-caused discontinuities emit Seeked. The matching Seek event is emitted in
        // `seek`.
        override fun onPositionDiscontinuity(
            oldPosition: androidx.media3.common.Player.PositionInfo,
            newPosition: androidx.media3.common.Player.PositionInfo,
            reason: Int,
        ) {
            if (reason == androidx.media3.common.Player.DISCONTINUITY_REASON_SEEK) {
                eventEmitter.emit(PlayerEvent.Seeked())
            }
        }

        override fun onRenderedFirstFrame() {
            eventEmitter.emit(PlayerEvent.RenderFirstFrame())
        }

        // A zero height is skipped because the aspect ratio divides by it. For example, 1920x1080
        // with a pixel ratio of 1.0 gives an aspect ratio of 1.777….
        override fun onVideoSizeChanged(videoSize: androidx.media3.common.VideoSize) {
            if (videoSize.height == 0) return
            eventEmitter.emit(
                PlayerEvent.VideoSizeChanged(
                    videoSize.width,
                    videoSize.height,
                    videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height,
                ),
            )
        }

        // The tracks are stored before `updateTracks` runs, because that method reads them through
        // `groups`.
        override fun onTracksChanged(tracks: Tracks) {
            currentTracks = tracks
            updateTracks()
        }
    }

    /**
     * The listener is added only after every field used by its callbacks has been set up. A muted
     * config is turned into a store action, as `mute` does.
     */
    init {
        exoPlayer.addListener(listener)
        if (config.playbackConfig.isMuted) store.dispatch(StoreActions.MuteAction)
    }

    /**
     * A config is wrapped into a new `LocalSource` owned by this player.
     */
    override fun load(sourceConfig: SourceConfig) = load(LocalSource(sourceConfig))

    /**
     * `unload` runs first, so at most one source is ever in the registry and in ExoPlayer, at
     * index 0. A `Source` that is not a `LocalSource` is rebuilt from its config.
     */
    override fun load(source: Source) {
        unload()
        val localSource = source as? LocalSource ?: LocalSource(source.config)
        sourceRegistry.addSource(localSource, 0)
        // The sync is told that the active source went from none to this one. The `source` getter
        // reads that active source.
        exoPlayerSourceSync.onActiveSourceChanged(null, localSource)
        // A new state sync is made for each load. `unload` disposes it.
        playbackStateSync = PlaybackStateSync(store, eventEmitter, exoPlayer)
        isReady = false
        // Loading must be set before the media source is handed over, because
        // `MediaSourceLoadListener` moves only a Loading source to Loaded.
        store.dispatch(SourceActions.SourceLoadingStateChange(localSource.id, LoadingState.Loading))
        localSource.emit(SourceEvent.Load(localSource))
        // Thumbnails load on a thread of their own while the media loads.
        localSource.loadThumbnails()
        val mediaItem = localSource.createMediaItem(config)
        val offline = localSource.config as? OfflineSourceConfig
        val mediaSourceFactory = if (offline != null) {
            // Downloaded content plays from its cache alone when restricted to offline.
            val cacheFactory = CacheDataSource.Factory()
                .setCache(DefaultOfflineContentManager.cacheFor(context, offline.cacheDirectory))
                .setUpstreamDataSourceFactory(if (offline.isRestrictToOffline) null else DefaultHttpDataSource.Factory())
            // The media source factory reads through the offline cache.
            DefaultMediaSourceFactory(cacheFactory)
        } else {
            // Online sources use ExoPlayer's default data sources.
            DefaultMediaSourceFactory(context)
        }
        // The media source is wrapped so that `MediaSourceLoadListener` hears its period events.
        // `true` resets the playback position.
        exoPlayer.setMediaSources(
            listOf(mediaSourceFactory.createMediaSource(mediaItem).createListenedSource(MediaSourceLoadListener(localSource))),
            true,
        )
        // `play` returns early once `playWhenReady` is already set.
        if (config.playbackConfig.isAutoplayEnabled) play()
    }

    /**
     * Does nothing without an active source. Otherwise it stops the sync and the ticker first, so
     * no event fires for a source being removed. It then empties ExoPlayer before the registry and
     * the store drop the source, and clears the stall flags for the next load.
     */
    override fun unload() {
        val old = source ?: return
        playbackStateSync?.dispose()
        playbackStateSync = null
        handler.removeCallbacks(timeChanged)
        exoPlayer.stop()
        exoPlayer.removeMediaSource(0)
        // The registry sets the source Unloaded, emits SourceEvent.Unloaded and SourceRemoved.
        sourceRegistry.removeSource(old)
        store.dispatch(PlaybackAction.ResetAction)
        isReady = false
        stalled = false
    }

    /** ExoPlayer's clock may run a little past a stream's end; the player's time stops at its duration. */
    override val currentTime: Double
        get() = exoPlayer.currentPosition.let { if (exoPlayer.duration == C.TIME_UNSET) it else minOf(it, exoPlayer.duration) } / 1000.0

    /**
     * This is -1.0 while ExoPlayer's duration is unset. Otherwise milliseconds are turned into
     * seconds, so 125500 ms gives 125.5.
     */
    override val duration: Double
        get() = exoPlayer.duration.let { if (it == C.TIME_UNSET) -1.0 else it / 1000.0 }

    /**
     * Both of these follow `playWhenReady`, so a player that is stalled or still buffering while
     * told to play counts as playing.
     */
    override val isPlaying: Boolean get() = exoPlayer.playWhenReady
    override val isPaused: Boolean get() = !exoPlayer.playWhenReady
    override val isStalled: Boolean get() = stalled
    /**
     * The store holds the volume, which `mute` and `unmute` also change.
     */
    override val isMuted: Boolean get() = store.playerState.volume.value.isMuted

    /**
     * Does nothing without a source or when already playing. Play is emitted before
     * `playWhenReady` changes, so it carries the time at which play was asked.
     */
    override fun play() {
        if (source == null || exoPlayer.playWhenReady) return
        eventEmitter.emit(PlayerEvent.Play(currentTime))
        exoPlayer.playWhenReady = true
    }

    /**
     * Paused is emitted after `playWhenReady` is cleared, so `isPaused` is already true for its
     * listeners.
     */
    override fun pause() {
        if (!exoPlayer.playWhenReady) return
        exoPlayer.playWhenReady = false
        eventEmitter.emit(PlayerEvent.Paused(currentTime))
    }

    /**
     * Seek is emitted from the current time to the target. The target is cut to whole
     * milliseconds, so 12.3456 s seeks to 12345 ms. Seeked follows from the seek discontinuity.
     */
    override fun seek(time: Double) {
        val source = source ?: return
        eventEmitter.emit(PlayerEvent.Seek(SeekPosition(source, currentTime), SeekPosition(source, time)))
        exoPlayer.seekTo((time * 1000).toLong())
    }

    /**
     * The store action changes the volume state. `isMuted` reads that state.
     */
    override fun mute() = store.dispatch(StoreActions.MuteAction)

    override fun unmute() = store.dispatch(StoreActions.UnmuteAction)

    /**
     * Filters the stored groups by media3 track type, such as `C.TRACK_TYPE_VIDEO`.
     */
    private fun groups(type: Int): List<Tracks.Group> = currentTracks.groups.filter { it.type == type }

    /**
     * The filter reads `config` through a `ConfigService`, so it always sees this player's config.
     */
    private val trackFilter = ConfigTrackFilter(object : ConfigService {
        override val config get() = this@LocalPlayer.config
    })

    /** The group's formats that the config's audio or video filter lets through. */
    private fun Tracks.Group.allowedFormats(): List<Format> {
        // Before ExoPlayer has mapped the tracks there is nothing to check against, so no format
        // is allowed.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return emptyList()
        // The filter works per track index within the group, so formats are kept by their index.
        return mediaTrackGroup.formats.filterIndexed { index, _ -> trackFilter.isAllowed(mappedTrackInfo, mediaTrackGroup, index) }
    }

    /**
     * On each change of the tracks, as the internals' track handler does: warns of each video quality that the
     * filters leave out, and maps the audio groups to their tracks and qualities (warning of each track left without).
     */
    private fun updateTracks() {
        // Nothing is warned or mapped without an active source and mapped track info.
        val source = source ?: return
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        groups(C.TRACK_TYPE_VIDEO).forEach { group ->
            (group.mediaTrackGroup.formats - group.allowedFormats().toSet()).forEach { reportFilteredFormat(source.eventSink, it) }
        }
        // The map's keys become `availableAudio`, so audio tracks appear only after a tracks
        // change with mapped info.
        source.audioQualities = source.audioQualityMapper.mapAudioQualities(currentTracks.groups, mappedTrackInfo, null)
    }

    /**
     * The list is empty without a source. Otherwise it holds each allowed video format, turned
     * into a quality with the source's config.
     */
    override val availableVideoQualities: List<VideoQuality>
        get() {
            val config = source?.config ?: return emptyList()
            return groups(C.TRACK_TYPE_VIDEO).flatMap { group -> group.allowedFormats().map { it.toVideoQuality(config) } }
        }

    /**
     * The quality of the video format ExoPlayer is playing. This is null without a source or
     * without a video format.
     */
    override val playbackVideoData: VideoQuality?
        get() = source?.config?.let { exoPlayer.videoFormat?.toVideoQuality(it) }

    /**
     * These are the keys of the map that `updateTracks` last built, in that map's order.
     */
    override val availableAudio: List<AudioTrack>
        get() = source?.audioQualities?.keys?.toList().orEmpty()

    /**
     * The track chosen through `setAudio` comes first. Without one, the first default track is
     * used. If neither exists this is null.
     */
    override val audio: AudioTrack?
        get() = availableAudio.firstOrNull { it.id == source?.selectedAudio?.id } ?: availableAudio.firstOrNull { it.isDefault }

    /**
     * All stored groups are handed to the translator, which picks out the subtitle tracks.
     */
    override val availableSubtitles: List<SubtitleTrack>
        get() = source?.subtitleTrackTranslator?.translate(currentTracks.groups)?.subtitleTracks.orEmpty()

    /**
     * Only the selected text groups are translated, and the first track found is the current one.
     */
    override val subtitle: SubtitleTrack?
        get() = source?.subtitleTrackTranslator?.translate(groups(C.TRACK_TYPE_TEXT).filter { it.isSelected })
            ?.subtitleTracks?.firstOrNull()

    /** Sets the selector's parameters to [select] applied on the current ones less the overrides of [trackType]. */
    private fun selectTracks(trackType: Int, select: DefaultTrackSelector.Parameters.Builder.(MappedTrackInfo) -> Unit) {
        // Without mapped track info no parameters change. Clearing the type's overrides first
        // makes sure that only the new selection applies to it.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        trackSelector.setParameters(trackSelector.buildUponParameters().clearOverridesOfType(trackType).apply { select(mappedTrackInfo) })
    }

    /**
     * An unknown id or a missing source changes nothing and emits nothing. The new track's quality
     * is left at automatic.
     */
    override fun setAudio(trackId: String) {
        val source = source ?: return
        val old = audio
        val track = availableAudio.firstOrNull { it.id == trackId } ?: return
        selectTracks(C.TRACK_TYPE_AUDIO) {
            applyAudioSelection(it, source.trackGroupResolver, track, AudioQualityDefaults.AUTO, null)
        }
        source.selectedAudio = track
        source.emit(SourceEvent.AudioChanged(old, track))
    }

    /**
     * An auto id selects `QualityConstants.AUTO`. Any other id must match an available quality, or
     * the call returns with no event.
     */
    override fun setVideoQuality(qualityId: String) {
        val old = playbackVideoData
        val quality = if (qualityId.isAuto()) QualityConstants.AUTO else availableVideoQualities.firstOrNull { it.id == qualityId } ?: return
        selectTracks(C.TRACK_TYPE_VIDEO) { applyVideoSelection(it, quality) }
        source?.emit(SourceEvent.VideoQualityChanged(old, quality))
    }

    /**
     * A null id, or one that matches no track, passes null to `applySubtitleSelection`.
     * SubtitleChanged is emitted in every case, with the old and new tracks.
     */
    override fun setSubtitle(trackId: String?) {
        val old = subtitle
        val track = trackId?.let { id -> availableSubtitles.firstOrNull { it.id == id } }
        selectTracks(C.TRACK_TYPE_TEXT) { applySubtitleSelection(it, track) }
        source?.emit(SourceEvent.SubtitleChanged(old, track))
    }

    /**
     * Unloads first, so the source's removal events fire while the helpers still run. The listener
     * and helpers are stopped before ExoPlayer is released, and Destroy is the last event.
     */
    override fun destroy() {
        if (destroyed) return
        destroyed = true
        unload()
        exoPlayer.removeListener(listener)
        playbackQualityTranslator.dispose()
        playbackErrorHandler.dispose()
        volumeController.dispose()
        exoPlayerSourceSync.dispose()
        exoPlayer.release()
        eventEmitter.emit(PlayerEvent.Destroy())
    }

    /**
     * What the source's [ManagedMediaSource][com.bitmovin.player.core.mediasource.ManagedMediaSource]
     * and its periods report from the playback thread: [source] is loaded once its first period is
     * prepared, unless it was unloaded meanwhile.
     */
    private inner class MediaSourceLoadListener(private val source: LocalSource) : MediaSourceListener {
        /**
         * This is called from the playback thread, so the work is posted to the main handler. The
         * Loading check means Loaded is emitted once per load, and never for a source unloaded
         * before its period was prepared.
         */
        override fun onPeriodPrepared(initialPeriodUid: Any, mediaPeriod: MediaPeriod) {
            handler.post {
                if (source.loadingState != LoadingState.Loading) return@post
                store.dispatch(SourceActions.SourceLoadingStateChange(source.id, LoadingState.Loaded))
                source.emit(SourceEvent.Loaded(source))
            }
        }

        /**
         * Only the first period's preparation matters for loading, so the other callbacks do
         * nothing.
         */
        override fun onSourcePrepared(mediaSource: MediaSource) = Unit
        override fun onTimelineChanged(mediaSource: MediaSource, timeline: Timeline) = Unit
        override fun onSourceReleased(mediaSource: MediaSource) = Unit
        override fun onPeriodContinueLoadRequested() = Unit
        override fun onPeriodTracksSelected(periodUid: Any, exoTrackSelections: Array<ExoTrackSelection?>) = Unit
        override fun onSubtitleFormatsChanged(subtitleFormats: List<androidx.media3.common.Format>) = Unit
        override fun reset() = Unit
        override fun dispose() = Unit
    }

    /**
     * A source of this player: what it [emit]s goes to its own listeners and to the player's; its
     * [eventEmitter] reaches its own listeners alone. Its state is kept in the store of the
     * session it is attached to.
     */
    inner class LocalSource(override val config: SourceConfig) : InternalSource, SourceEventEmitter {
        /**
         * The source's own listeners are called on the player's main-looper handler.
         */
        private val sourceEmitter = DefaultEventEmitter(handler)
        internal val errorReporter = SourceEventReporter(context, this)
        override val eventSink: SourceEventSink get() = errorReporter
        private var session: SourceSession? = null
        internal val trackGroupResolver = DefaultTrackGroupResolver()
        /**
         * This is `lazy` because `id` is declared further down and is not yet set while the
         * earlier property initializers run.
         */
        internal val audioQualityMapper by lazy {
            DefaultAudioQualityMapper(id, sourceProvider, AudioQualityTranslator(trackFilter), eventSink, trackGroupResolver)
        }
        internal var audioQualities: Map<AudioTrack, List<AudioQuality>> = emptyMap()
        internal var selectedAudio: AudioTrack? = null
        /**
         * Chosen by the config's source type.
         */
        internal val subtitleTrackTranslator = SubtitleTrackTranslator(config.type)

        /**
         * The random UUID makes each instance's id unique, even when two sources share a URL.
         */
        override val id = "${config.url}-${UUID.randomUUID()}"
        /**
         * Registering listeners is delegated to this `LocalSource`, but `emit` here reaches only
         * the source's own listeners and not the player's.
         */
        override val eventEmitter: EventEmitter4 =
            object : EventEmitter4, com.bitmovin.player.api.event.EventEmitter<SourceEvent> by this@LocalSource {
                override fun emit(event: SourceEvent) = sourceEmitter.emit(event)
            }
        /**
         * True only while attached and while the session store's active source id is this source's
         * id.
         */
        override val isActive: Boolean get() = session?.store?.playbackState?.activeSourceId?.value == id
        override val isAttachedToPlayer: Boolean get() = session != null
        /**
         * Asks ExoPlayer only while this source is active. An inactive source is never live.
         */
        override val isLive: Boolean get() = isActive && exoPlayer.isCurrentWindowLive()
        /**
         * A source with no session reads as Unloaded, whatever its last stored state.
         */
        override val loadingState: LoadingState
            get() = session?.store?.getSourceState()?.loadingState?.value ?: LoadingState.Unloaded
        /**
         * This is -1.0 until a source-update timeline gives ExoPlayer a duration.
         */
        override var duration: Double = -1.0
            internal set

        private val thumbnails = TimelineThumbnailStore()

        /**
         * Thumbnails are picked for the device's current screen size in pixels.
         */
        override fun getThumbnail(time: Double): Thumbnail? = context.resources.displayMetrics.let {
            thumbnails.getThumbnail(time, DisplayResolution(it.widthPixels, it.heightPixels))
        }

        /** Loads the WebVTT thumbnail track through ThumbnailParser into the thumbnail store. */
        internal fun loadThumbnails() {
            val track = config.thumbnailTrack ?: return
            // Loading and parsing block, so they run on a plain thread. Only the result is posted
            // to the main handler, which touches the store and emits.
            Thread {
                val loaded = runCatching {
                    ParsingLoadable.load(DefaultDataSource.Factory(context).createDataSource(), ThumbnailParser(), Uri.parse(track.url), C.DATA_TYPE_UNKNOWN)
                }
                handler.post {
                    loaded.onSuccess {
                        // A reload replaces any earlier track instead of adding to it.
                        thumbnails.clear()
                        thumbnails.setTracks(listOf(ThumbnailTrackData(it)))
                    }.onFailure {
                        // A `ParserException` or any failure that is not an `IOException` is
                        // reported as a parsing warning. Any other `IOException` is reported as a
                        // loading warning.
                        val parsing = it is ParserException || it !is java.io.IOException
                        errorReporter.emitWarning(if (parsing) SourceWarningCode.ThumbnailParsingFailed else SourceWarningCode.ThumbnailLoadingFailed)
                    }
                }
            }.start()
        }

        /**
         * Being attached is what makes `isActive`, `isAttachedToPlayer` and `loadingState` read
         * from a session.
         */
        override fun attach(session: SourceSession) {
            this.session = session
        }

        override fun release() {
            session = null
        }

        /**
         * The event goes to the source's listeners first and then to the player's bus.
         */
        override fun emit(event: SourceEvent) {
            sourceEmitter.emit(event)
            this@LocalPlayer.eventEmitter.emit(event)
        }

        /**
         * Registering, one-shot and removing listeners all act on the source's own emitter, for
         * both Kotlin lambdas and Java listeners.
         */
        override fun <E : SourceEvent> on(eventClass: KClass<E>, action: (E) -> Unit) = sourceEmitter.on(eventClass, action)
        override fun <E : SourceEvent> next(eventClass: KClass<E>, action: (E) -> Unit) = sourceEmitter.next(eventClass, action)
        override fun <E : SourceEvent> off(action: (E) -> Unit) = sourceEmitter.off(action)
        override fun <E : SourceEvent> off(eventClass: KClass<E>, action: (E) -> Unit) = sourceEmitter.off(eventClass, action)
        override fun <E : SourceEvent> on(eventClass: Class<E>, listener: EventListener<in E>) = sourceEmitter.on(eventClass, listener)
        override fun <E : SourceEvent> next(eventClass: Class<E>, listener: EventListener<in E>) = sourceEmitter.next(eventClass, listener)
        override fun <E : SourceEvent> off(listener: EventListener<in E>) = sourceEmitter.off(listener)
        override fun <E : SourceEvent> off(eventClass: Class<E>, listener: EventListener<in E>) = sourceEmitter.off(eventClass, listener)
    }

    private companion object {
        /**
         * The ticker's period in milliseconds.
         */
        const val TIME_CHANGED_INTERVAL_MS = 1000L
    }
}
