/*
 * Keeps a playback session's state in separate holders, each readable from outside as a
 * ReadableState and changed here only through reduce. Each PlaybackAction replaces the value of
 * one holder, except ResetAction, which puts every holder back to its starting value. The id is
 * null, so the state is registered under its class alone.
 */
package com.bitmovin.player.core.store

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.state.MediaSourceState
import com.bitmovin.player.core.state.PlaybackState
import com.bitmovin.player.core.videoquality.QualityConstants

/**
 * The state of a playback session: its sources in playlist order, the active one, the playback
 * status, the playhead and the playing video quality.
 */
class PlaybackStateFlow : State<PlaybackAction> {
    override val id: String? = null

    private val sourceIdsHolder = StateFlowHolder(emptyList<String>())
    /** Empty until a source becomes active. */
    private val activeSourceIdHolder = StateFlowHolder("")
    private val currentTimeHolder = StateFlowHolder(0.0)
    private val playbackHolder = StateFlowHolder(PlaybackState.Initial)
    private val playheadModeHolder = StateFlowHolder<MediaSourceState>(MediaSourceState.Idle)
    private val videoQualityHolder = StateFlowHolder(QualityConstants.AUTO)

    /**
     * Callers get each holder only as a ReadableState; the writes in this class all happen in
     * reduce.
     */
    val sourceIds: ReadableState<List<String>> get() = sourceIdsHolder
    val activeSourceId: ReadableState<String> get() = activeSourceIdHolder
    val currentTime: ReadableState<Double> get() = currentTimeHolder
    val playback: ReadableState<PlaybackState> get() = playbackHolder
    val playheadMode: ReadableState<MediaSourceState> get() = playheadModeHolder
    val videoQuality: ReadableState<VideoQuality> get() = videoQualityHolder

    override fun reduce(action: PlaybackAction) {
        // For AddSourceIdAction a null index appends, and any other index inserts there: ids [a,
        // b], index 1 and id c give [a, c, b], while an index below 0 or above the size makes add
        // throw IndexOutOfBoundsException. RemoveSourceIdAction drops only the first occurrence of
        // the id.
        when (action) {
            is PlaybackAction.AddSourceIdAction -> sourceIdsHolder.update { ids ->
                ids.toMutableList().apply { add(action.index ?: size, action.sourceId) }
            }
            is PlaybackAction.RemoveSourceIdAction -> sourceIdsHolder.update { it - action.sourceId }
            is PlaybackAction.SetPlaybackTimeAction -> currentTimeHolder.update { action.playbackTime }
            is PlaybackAction.SetPlaybackVideoQualityAction -> videoQualityHolder.update { action.quality }
            is PlaybackAction.SetActiveSourceIdAction -> activeSourceIdHolder.update { action.sourceId }
            is PlaybackAction.SetPlayheadModeAction -> playheadModeHolder.update { action.playheadMode }
            is PlaybackAction.UpdatePlaybackAction -> playbackHolder.update { action.playback }
            // Each value repeats the holder's initial value above, so a reset session reads like a
            // new one; a holder added to the class needs its reset added here too.
            PlaybackAction.ResetAction -> {
                sourceIdsHolder.update { emptyList() }
                activeSourceIdHolder.update { "" }
                currentTimeHolder.update { 0.0 }
                playbackHolder.update { PlaybackState.Initial }
                playheadModeHolder.update { MediaSourceState.Idle }
                videoQualityHolder.update { QualityConstants.AUTO }
            }
        }
    }
}
