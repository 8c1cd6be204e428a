/*
 * Keeps one track type's list of selectable qualities in step with the player, lets a caller pin a
 * quality by id or return to "auto", and reports the quality of the format that actually reaches
 * the decoder. The analytics listener and playlist transitions rebuild the list through
 * buildQualities whenever the selected track group changes. Decoder input formats flow through
 * onFormatSelected and setFormat into lastQuality and notifyQualityChanged. selectQuality writes
 * overrides to the track selector and moves currentQuality through setQuality and
 * onQualityChanged. attach registers the listeners, and dispose removes them and sets disposed,
 * which silences the callbacks and formatMatcher.
 */
package com.bitmovin.player.core.tracks

import android.os.Handler
import android.util.Pair
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.media.QualityIdResolver
import com.bitmovin.player.core.track.a_2
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.SourceProvider2
import com.bitmovin.player.core.track.CodecAwareTrackSelector
import com.bitmovin.player.core.util.isEqual
import java.io.IOException
import java.util.Collections
import java.util.UUID

/**
 * Base class for quality selectors of a single track type.
 *
 * @param trackType the track type handled by this selector.
 * @param defaultQuality the default quality
 * @param eventEmitter the event emitter
 * @param analyticsPlayer the analytics player
 * @param trackSelector the [CodecAwareTrackSelector]
 * @param trackSelectionFactory the [ExoTrackSelection.Factory] instance
 * @param mainHandler the handler on which format changes are applied
 */
internal abstract class AbstractQualitySelector<E : Quality>(
    private val trackType: Int,
    private val defaultQuality: E,
    protected val eventEmitter: EventEmitter,
    protected val sourceProvider: SourceProvider2,
    protected val rendererCapabilities: ConfigService,
    protected val analyticsPlayer: PlayerAdapter,
    protected val trackSelector: CodecAwareTrackSelector,
    protected val trackSelectionFactory: ExoTrackSelection.Factory,
    private val mainHandler: Handler,
) : Disposable {

    /**
     * Static helpers that look up tracks by the h value of their formats and make fresh ids,
     * shared by subclasses and by callers of findTrackAndIndex.
     */
    companion object {
        @JvmStatic
        fun findTrackAndIndex(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, id: String?): Pair<TrackGroup, Int>? {
            // Scans every renderer index below d() and, within each, every group index below h, so
            // the search stops at the first group holding a matching id.
            for (rendererIndex in 0 until mappedTrackInfo.d()) {
                // A renderer index for which f returns null has no groups to search and is
                // skipped.
                val trackGroups = mappedTrackInfo.f(rendererIndex) ?: continue
                for (groupIndex in 0 until trackGroups.h) {
                    val group = trackGroups.b(groupIndex)
                    val index = indexOfTrack(group, id)
                    // With duplicate ids the earliest renderer and group win; for example an id
                    // present in group 0 of renderer 1 and group 2 of renderer 0 yields group 2 of
                    // renderer 0.
                    if (index >= 0) {
                        return Pair(group, index)
                    }
                }
            }
            // Null when no group holds the id, and always null for a null id, because indexOfTrack
            // never matches a null format id.
            return null
        }

        @JvmStatic
        protected fun indexOfTrack(trackGroup: TrackGroup, id: String?): Int {
            for (i in 0 until trackGroup.h) {
                val formatId = trackGroup.c(i).h
                // The null check means tracks whose formats carry no h value are never matched,
                // even when id is null.
                if (formatId != null && formatId == id) {
                    return i
                }
            }

            // -1 means no track in the group has that id; callers test for a negative result
            // rather than for this exact value.
            return -1
        }

        @JvmStatic
        protected fun randomId(): String {
            // Each call yields a new random 36-character UUID string, so ids from separate calls
            // differ.
            return UUID.randomUUID().toString()
        }
    }

    /**
     * The current [TrackGroup].
     */
    protected var currentTrackGroup: TrackGroup? = null

    // region quality
    /**
     * The current [E].
     */
    protected var currentQuality: E? = defaultQuality

    /**
     * The [Quality] of the last applied format.
     */
    protected open var lastQuality: E? = null

    /**
     * List of available qualities. This list can be of size 0 if no qualities are available.
     */
    protected open var qualities: MutableList<E> = mutableListOf()
    // endregion

    /**
     * The last applied [Format].
     */
    @JvmField
    protected var currentFormat: Format? = null

    // Returns the index of the track carrying the resolved label of the given track, or -1.
    protected val formatMatcher: a_2.a_3 = object : a_2.a_3 {
        // Every path that cannot remap returns -1, so the matcher only redirects a track when its
        // own id is a known quality and resolves to a different label.
        override fun a(trackGroup: TrackGroup, groupIndex: Int, trackIndex: Int): Int {
            // After dispose the qualities have been cleared, so no lookup is attempted.
            if (disposed) {
                return -1
            }
            if (!isEnabled()) {
                return -1
            }
            val format = trackGroup.c(trackIndex)
            // Only formats whose h value matches an entry in the current qualities list are
            // candidates; formats filtered out by buildQualities are never found here.
            val quality = findQualityById(format.h)
            if (quality == null) {
                return -1
            }

            val label = resolveLabel(format.h)
            // A null label, or a label equal to the format's own h value, would point back at the
            // same track, so -1 is returned instead.
            if (label != null && label != format.h) {
                // Looks up the label in the same group; for example if track 0 has h "v1",
                // resolveLabel("v1") returns "v2" and track 1 has h "v2", the result is 1. If no
                // track carries the label this is also -1.
                return indexOfTrack(trackGroup, label)
            }

            return -1
        }
    }

    /**
     * Set last in dispose and never cleared, so once true the format callbacks and formatMatcher
     * stay inert for the life of the instance.
     */
    private var disposed = false

    /**
     * Held in a field so the same instance passed to eventEmitter.on in attach can be passed to
     * off in dispose.
     */
    private val playlistTransitionListener = EventListener<PlayerEvent.PlaylistTransition> {
        onPlaylistTransition(it)
    }

    // region analytics listener
    private val analyticsListener = object : AnalyticsListener {
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
        }

        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        }

        // Mirrors onTrackSelectionsChanged but works from a Tracks snapshot, so the qualities
        // follow every track change the player reports.
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            // Takes the first element of b() whose e() equals trackType and whose g() is true,
            // then its b(); when none matches, selectedTrack is null.
            val selectedTrack = tracks.b().find { it.e() == trackType && it.g() }?.b()
            // The list is rebuilt only when the group differs from the stored one, so repeated
            // reports of the same group keep the existing quality objects. A null group leads
            // buildQualities to install an empty list.
            if (!currentTrackGroup.isEqual(selectedTrack)) {
                currentTrackGroup = selectedTrack
                buildQualities(selectedTrack)
            }
        }

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) {
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) {
        }

        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
        ) {
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean,
        ) {
        }

        override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        }

        override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        }

        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long,
        ) {
        }

        override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        }

        override fun onMediaItemTransition(
            eventTime: AnalyticsListener.EventTime,
            mediaItem: MediaItem?,
            reason: Int,
        ) {
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        }

        override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        }

        override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {
        }

        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        }

        override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        }

        override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        }

        override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, error: PlaybackException?) {
        }

        override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {
        }

        override fun onAvailableCommandsChanged(eventTime: AnalyticsListener.EventTime, availableCommands: Player.Commands) {
        }

        override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        }

        override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {
        }

        override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {
        }

        override fun onMaxSeekToPreviousPositionChanged(eventTime: AnalyticsListener.EventTime, maxSeekToPreviousPositionMs: Long) {
        }

        override fun onTrackSelectionParametersChanged(eventTime: AnalyticsListener.EventTime, parameters: TrackSelectionParameters) {
        }

        override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        }

        override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        }

        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        }

        override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        }

        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
        }

        override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        }

        override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        }

        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long,
        ) {
        }

        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long,
        ) {
        }

        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        }

        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        }

        override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        }

        override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {
        }

        override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        }

        override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {
        }

        override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long) {
        }

        override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        }

        override fun onAudioUnderrun(
            eventTime: AnalyticsListener.EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long,
        ) {
        }

        override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        }

        override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        }

        override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long) {
        }

        override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        }

        override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        }

        override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        }

        override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {
        }

        override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {
        }

        override fun onCues(eventTime: AnalyticsListener.EventTime, cues: List<Cue>) {
        }

        override fun onCues(eventTime: AnalyticsListener.EventTime, cueGroup: CueGroup) {
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            // Only the overload that also receives a DecoderReuseEvaluation acts; the two-argument
            // overload below is empty, so a format seen only there is ignored.
            if (trackType != C.TRACK_TYPE_VIDEO || disposed) {
                return
            }
            // The video path reaches setFormat only through onFormatSelected, which also checks
            // the event time.
            onFormatSelected(eventTime, format)
        }

        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        }

        override fun onVideoFrameProcessingOffset(eventTime: AnalyticsListener.EventTime, totalProcessingOffsetUs: Long, frameCount: Int) {
        }

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            // Same gate as the video case: an audio selector reacts only to audio input formats
            // and only while not disposed.
            if (trackType != C.TRACK_TYPE_AUDIO || disposed) {
                return
            }
            onFormatSelected(eventTime, format)
        }

        override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        }

        override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {
        }
    }
    // endregion

    init {
        // Start from a clean state and let subclasses initialize themselves
        reset()
        // reset runs before init, so a subclass's init sees an empty qualities list and
        // currentQuality equal to defaultQuality.
        init()
    }

    /**
     * Updates the current track group from the given [trackSelections] and rebuilds the qualities if it changed.
     */
    private fun onTrackSelectionsChanged(trackSelections: TrackSelectionArray) {
        // Reached from onPlaylistTransition, which has no dispose check of its own, so this guard
        // keeps a disposed selector from rebuilding qualities.
        if (disposed) {
            return
        }

        // Picks the first selection whose selected format has a supported MIME type, so the group
        // belongs to whichever entry matches first.
        val selection = findSelectedTrack(trackSelections)
        val selectedTrack = selection?.trackGroup

        // As in onTracksChanged, a changed or vanished group replaces the stored group and
        // rebuilds the list, and an unchanged one leaves both alone.
        if (!currentTrackGroup.isEqual(selectedTrack)) {
            currentTrackGroup = selectedTrack
            buildQualities(selectedTrack)
        }
    }

    /**
     * Linear scan in list order, so with duplicate ids the first quality built (the lowest track
     * index) is returned; null if the id is absent.
     */
    protected fun findQualityById(id: String?): E? {
        for (quality in qualities) {
            if (quality.id == id) {
                return quality
            }
        }
        return null
    }

    /**
     * Returns whether this selector is enabled.
     */
    protected abstract fun isEnabled(): Boolean

    /**
     * Checks if the given [mimeType] is supported by this selector.
     */
    protected abstract fun isSupportedMimeType(mimeType: String?): Boolean

    /**
     * Sets a new quality on the track selector with the given ID.
     *
     * @param id The ID of the quality
     */
    protected fun selectQuality(id: String?) {
        // A null id is ignored without touching the selector parameters or currentQuality.
        if (id == null) {
            return
        }

        // The comparison ignores case, so "AUTO" and "Auto" also select automatic mode.
        if (id.equals("auto", true)) {
            val trackSelectionParameters = trackSelector.getParameters()
            val newParameters = trackSelectionParameters.A()

            for (selection in trackSelectionParameters.F.values().b()) {
                // Only entries matching this selector's trackType are cleared. Overrides
                // belonging to other track types are carried over unchanged.
                if (selection.b() != trackType) {
                    continue
                }

                newParameters.clearOverride(selection.h)
            }
            // The override entries for this track type are cleared on a builder derived from the
            // current parameters; one call applies the result, so other settings stay as they
            // were.
            trackSelector.setParameters(newParameters.A())

            // currentQuality goes back to defaultQuality; onQualityChanged fires only if it was
            // something else.
            setQuality(defaultQuality)

            return
        }

        // Ids not present in the current qualities list are ignored, so only qualities built from
        // the selected group can be chosen.
        val quality = findQualityById(id) ?: return
        // Check if we're already playing desired quality
        if (quality.id == currentQuality?.id) {
            // Requesting the quality already held does nothing, so no override is rewritten and no
            // change callback fires.
            return
        }

        // Without mapped track info there is nothing to build an override from, so the request is
        // dropped and currentQuality stays unchanged.
        val mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo() ?: return
        // findTrackAndIndex searches every renderer, not only the current group, and the request
        // is dropped when no track has the id.
        val trackAndIndex = findTrackAndIndex(mappedTrackInfo, id) ?: return

        // Adds an override to the current parameters that pins the group from findTrackAndIndex to
        // the single track index found there.
        val updatedParameters = trackSelector.getParameters()
            .A()
            .I(TrackSelectionOverride(trackAndIndex.first, Collections.singletonList(trackAndIndex.second)))
            .A()

        // The selector parameters are applied before currentQuality changes, so onQualityChanged
        // runs after the override is in place.
        trackSelector.setParameters(updatedParameters)
        setQuality(quality)
    }

    /**
     * Resets the instance: [currentFormat], [currentTrackGroup], the selected qualities & [qualities]
     */
    protected open fun reset() {
        // Clearing currentFormat means the next setFormat call, even with the previously applied
        // format, counts as a change and notifies again.
        currentFormat = null
        currentTrackGroup = null
        // currentQuality returns to defaultQuality rather than null, while lastQuality goes to
        // null; the two track the requested and the applied quality.
        currentQuality = defaultQuality
        lastQuality = null
        // Clears the current list object in place, whereas buildQualities swaps in a new list.
        qualities.clear()
    }

    /**
     * Removes the listeners & resets the instance's state.
     */
    override fun dispose() {
        // Listeners are removed before reset, so the state cleared by reset is not refilled by a
        // callback from either listener.
        analyticsPlayer.removeAnalyticsListener(analyticsListener)
        eventEmitter.off(playlistTransitionListener)
        reset()
        // Set after reset, so the listener callbacks and formatMatcher see disposed only once the
        // state is already cleared.
        disposed = true
    }

    /**
     * Registers the analytics and playlist transition listeners and resets the instance's state.
     */
    protected fun attach() {
        // The analytics listener is registered only here, so track and format callbacks reach this
        // selector only after attach has been called.
        analyticsPlayer.addAnalyticsListener(analyticsListener)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class.java, playlistTransitionListener)
        // Resetting after registering means any qualities or formats from before attach are
        // dropped, and the list is rebuilt from the next track change.
        reset()
    }

    /**
     * Runs from the constructor right after reset; the default does nothing.
     */
    protected open fun init() {}

    /**
     * Stores [newQuality] as [lastQuality] and calls [notifyQualityChanged].
     */
    private fun applyQualityChange(oldQuality: E?, newQuality: E?) {
        // lastQuality is updated before the callback, so notifyQualityChanged already sees the new
        // value in that field.
        lastQuality = newQuality
        notifyQualityChanged(oldQuality, newQuality)
    }

    /**
     * Builds qualities from the given [trackGroup].
     */
    protected fun buildQualities(trackGroup: TrackGroup?) {
        // The list is built locally and swapped in at the end, so findQualityById keeps seeing the
        // previous list until the build finishes.
        val qualities = mutableListOf<E>()

        // A null group means no track of this type is selected, so an empty list replaces the old
        // one.
        if (trackGroup == null) {
            // reset
            this.qualities = qualities

            return
        }

        // Without mapped track info the method returns before assigning, so the previous qualities
        // list stays in place.
        val mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo() ?: return

        for (trackIndex in 0 until trackGroup.h) {
            val format = trackGroup.c(trackIndex)

            // Filtering uses the renderer capabilities and the mapped track info; a filtered track
            // gives no quality, so the list can be shorter than the group.
            if (isTrackFiltered(rendererCapabilities, mappedTrackInfo, trackGroup, trackIndex)) {
                // The active source may be null here; it is passed to the hook as is.
                this.onFormatFiltered(sourceProvider.getActiveSource(), format)
                continue
            }

            // Qualities are added in track index order, so for a group of three tracks with track
            // 1 filtered, the list holds the qualities of tracks 0 and 2 in that order.
            val quality = toQuality(format)

            qualities.add(quality)
        }

        // Replaces the field with the new list in a single assignment, even when every track was
        // filtered and the list is empty.
        this.qualities = qualities
    }

    /**
     * Convert a given [format] to a [Quality] [E].
     */
    protected fun toQuality(format: Format): E {
        // The subclass builds the base quality, which is then checked against the label from the
        // active source's config.
        val quality = this.createQualityFromFormat(format)
        val source = sourceProvider.getActiveSource()
        // The source config is null when there is no active source, and that null is passed on to
        // the resolver.
        val label = QualityIdResolver.resolve(source?.config, quality)

        // When the resolved label equals the quality's own label the quality is kept as built;
        // otherwise createQuality makes a copy carrying the resolved label.
        return when (label.isEqual(quality.label)) {
            true -> quality
            false -> this.createQuality(quality, label)
        }
    }

    /**
     * Creates the quality from the given [format].
     *
     * @param format The [Format] which is the base of the resulting [Quality].
     */
    protected abstract fun createQualityFromFormat(format: Format): E

    /**
     * Creates a new [Quality] based on the given [old] quality & [label].
     *
     * @param old The [Quality] which is used as the template for the new [Quality].
     * @param label The label of the new [Quality].
     */
    protected abstract fun createQuality(old: E, label: String?): E

    /**
     * Resolves the label of the format by its [id] if there is one supported.
     * If there is none, returns null.
     */
    protected abstract fun resolveLabel(id: String?): String?

    private fun findSelectedTrack(trackSelections: TrackSelectionArray): TrackSelection? {
        // Walks selection indices below a in order and returns at the first supported entry.
        for (i in 0 until trackSelections.a) {
            // Null entries are skipped.
            val selection = trackSelections.a(i) as ExoTrackSelection? ?: continue
            // A selection without a selected format cannot be checked for MIME type and is
            // skipped.
            val format = selection.getSelectedFormat() ?: continue

            // The format's s value is what the subclass's MIME check receives; an unsupported
            // entry belongs to another selector and is skipped.
            if (!isSupportedMimeType(format.s)) {
                continue
            }

            // Only the first supported selection counts; any later supported entries are ignored.
            return selection
        }

        return null
    }

    /**
     * Sets the new current [quality]. Only changes it if it's not the same.
     */
    private fun setQuality(quality: E) {
        // When the quality is equal to the current one, onQualityChanged is not called.
        if (currentQuality.isEqual(quality)) {
            return
        }

        // The old value is captured before the field is overwritten so the callback receives both.
        val oldQuality = currentQuality

        currentQuality = quality

        // Called after currentQuality is updated, so the subclass sees the new quality in the
        // field as well.
        onQualityChanged(oldQuality, quality)
    }

    /**
     * Called when the selected [Quality] changes.
     */
    protected abstract fun onQualityChanged(oldQuality: E?, newQuality: E?)

    /**
     * Called when the [Quality] of the applied format changes.
     */
    protected abstract fun notifyQualityChanged(oldQuality: E?, newQuality: E?)

    /**
     * Called for a [Format] that is filtered out while building the qualities.
     */
    protected abstract fun onFormatFiltered(source: InternalSource?, format: Format)

    /**
     * Sets the current format and applies the resulting quality change.
     */
    protected fun setFormat(format: Format?) {
        // Repeating the same format, as with repeated input-format events, produces no quality
        // notification.
        if (currentFormat.isEqual(format)) {
            return
        }

        // A null format yields a null quality, so notifyQualityChanged can report a change to
        // nothing.
        val quality = if (format == null) null else toQuality(format)

        // The previous value comes from lastQuality, the quality of the last applied format, not
        // from currentQuality.
        val oldQuality = lastQuality

        // currentFormat is stored before notifying, so the format check in any later call compares
        // against this format.
        currentFormat = format
        applyQualityChange(oldQuality, quality)
    }

    /**
     * Re-evaluates the current track selection on a playlist transition.
     */
    private fun onPlaylistTransition(transition: PlayerEvent.PlaylistTransition) {
        // Selections are read at the moment of the transition, so a later change to the player's
        // selections is not seen here.
        val selections = analyticsPlayer.getCurrentTrackSelections()
        val trackSelection = findSelectedTrack(selections)

        // If no selection has a supported MIME type, neither the track group nor the format is
        // touched.
        if (trackSelection == null) {
            return
        }

        // Updates the group and may rebuild the qualities before the format is converted, so
        // toQuality works from the new list.
        onTrackSelectionsChanged(selections)
        // The format is read now; the posted task applies this captured value even if the player's
        // format changes before it runs.
        val format = getCurrentFormat()

        // setFormat runs later, on the thread behind mainHandler, so notifyQualityChanged for a
        // transition fires after this method returns.
        mainHandler.post {
            applyFormat(format)
        }
    }

    /**
     * Converts the given [format] to a [Quality] and sets it in [setFormat].
     *
     * @param format the new format.
     */
    private fun applyFormat(format: Format?) {
        // The posted task passes a possibly null format straight on; setFormat maps null to a null
        // quality.
        setFormat(format)
    }

    /**
     * Sets the new [format] if both window indices of the [eventTime] match.
     */
    private fun onFormatSelected(eventTime: AnalyticsListener.EventTime, format: Format) {
        // Formats reported when eventTime.g differs from eventTime.c are dropped, so they never
        // change currentFormat or lastQuality.
        if (eventTime.g != eventTime.c) {
            return
        }

        // Every format that passes the check goes through setFormat, which also drops repeats of
        // the current format.
        setFormat(format)
    }

    /**
     * Returns the currently playing [Format].
     */
    protected abstract fun getCurrentFormat(): Format?
}
