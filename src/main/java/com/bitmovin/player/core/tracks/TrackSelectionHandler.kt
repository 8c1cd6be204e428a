/*
 * Rebuilds a period's available video qualities, audio tracks and subtitle tracks whenever its
 * track groups change, and dispatches them to the source store. onPeriodTracksChanged runs a fresh
 * track selection over the period's groups with the player's renderers. It then passes the single
 * result to three emitters in turn: video, then audio, then subtitles. The video and audio
 * emitters cast the result's info to MappedTrackInfo, so the selector has to return that type.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import androidx.media3.exoplayer.trackselection.TrackSelectorResult
import com.bitmovin.player.core.audio.AudioQualityMapper
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.store.SourceActions.AudioTracksAvailableAction
import com.bitmovin.player.core.store.SourceActions.SubtitleTracksAvailableAction
import com.bitmovin.player.core.store.SourceActions.SubtitleTracksChangedAction
import com.bitmovin.player.core.store.SourceActions.VideoQualitiesChangedAction
import com.bitmovin.player.core.store.SourceStore
import com.bitmovin.player.core.subtitle.SubtitleTrackTranslator
import com.bitmovin.player.core.track.CodecAwareTrackSelector
import com.bitmovin.player.core.videoquality.VideoQualityMapper

/**
 * A [PeriodTrackListener] implementation which publishes the available video qualities,
 * audio tracks and subtitle tracks of a period to the provided source store.
 */
internal class TrackSelectionHandler(
    private val sourceId: String,
    private val sourceStore: SourceStore,
    private val videoQualityTranslator: VideoQualityMapper,
    private val subtitleTrackTranslator: SubtitleTrackTranslator,
    private val audioTrackTranslator: AudioQualityMapper,
    private val trackSelector: CodecAwareTrackSelector,
    private val exoPlayer: PlayerAdapter,
) : PeriodTrackListener {
    /**
     * Only the first non-null video selection's group is mapped. With no video selection nothing
     * is dispatched, and any video qualities stored earlier for the period stay as they are.
     */
    private fun emitVideoQualities(periodId: CombinedPeriodId, trackSelectorResult: TrackSelectorResult) {
        val trackSelection = trackSelectorResult.selections.filterNotNull().find {
            it.isVideoSelection
        } ?: return
        val trackGroup = trackSelection.trackGroup
        val mappedTrackInfo = trackSelectorResult.info as MappedTrackInfo

        val availableVideoQualities = videoQualityTranslator.mapVideoQualities(trackGroup, mappedTrackInfo)
        sourceStore.dispatch(
            VideoQualitiesChangedAction(
                sourceId = sourceId,
                periodId = periodId,
                qualities = availableVideoQualities,
            ),
        )
    }

    private fun emitAudioTracks(periodId: CombinedPeriodId, trackSelectorResult: TrackSelectorResult) {
        // The default track among the period's stored audio tracks supplies the default id for the
        // mapper. If the period has no entry yet or no track is default, null is passed.
        val selectedAudioTrack = sourceStore.state.audioTracksByPeriod.value[periodId]
            ?.keys
            ?.find { it.isDefault }

        // Every group of the selection result is handed to the mapper, not just the selected audio
        // group.
        val trackGroupInfo = trackSelectorResult.tracks.groups
        val trackInfo = trackSelectorResult.info as MappedTrackInfo

        val audioQualities = audioTrackTranslator.mapAudioQualities(
            mappedTrackInfo = trackInfo,
            trackIdTrackGroups = trackGroupInfo,
            defaultAudioTrackId = selectedAudioTrack?.id,
        )

        sourceStore.dispatch(
            AudioTracksAvailableAction(
                sourceId = sourceId,
                periodId = periodId,
                tracks = audioQualities,
            ),
        )
    }

    private fun emitSubtitleTracks(periodId: CombinedPeriodId, trackGroupInfo: List<Tracks.Group>) {
        // One translation yields both the full subtitle track list and the forced subset. The list
        // is dispatched per source, and the forced tracks per period.
        val subtitleTrackMappingResult = subtitleTrackTranslator.translate(trackGroupInfo)

        sourceStore.dispatch(
            SubtitleTracksAvailableAction(
                sourceId = sourceId,
                subtitleTracks = subtitleTrackMappingResult.subtitleTracks,
            ),
        )

        sourceStore.dispatch(
            SubtitleTracksChangedAction(
                sourceId = sourceId,
                periodId = periodId,
                forcedTracks = subtitleTrackMappingResult.forcedTracks,
            ),
        )
    }

    override fun onPeriodTracksChanged(
        periodId: CombinedPeriodId,
        trackGroupArray: TrackGroupArray,
        timeline: Timeline,
    ) {
        // The media period id is built from the playlist uid inside the combined period id, so the
        // selection runs against that playlist entry.
        val mediaId = MediaSource.MediaPeriodId(periodId.playlist.uid)

        val trackSelectorResult = trackSelector.selectTracks(
            rendererCapabilities = exoPlayer.renderers,
            trackGroups = trackGroupArray,
            mediaPeriodId = mediaId,
            timeline = timeline,
            firstPeriod = true,
        )

        // Each emitter dispatches on its own, so an early return in the video step does not stop
        // the audio or subtitle dispatches.
        emitVideoQualities(periodId = periodId, trackSelectorResult = trackSelectorResult)
        emitAudioTracks(periodId = periodId, trackSelectorResult = trackSelectorResult)
        emitSubtitleTracks(
            periodId = periodId,
            trackGroupInfo = trackSelectorResult.tracks.groups,
        )
    }
}
