/*
 * Turns id-based selection requests for video quality, audio quality, audio track and subtitle
 * track into store actions for one source. Each method resolves the id against what the store
 * holds and returns without dispatching if nothing matches. There are two exceptions: the auto id
 * maps to a fixed auto quality, and a null subtitle id is dispatched as no track. Track requests
 * dispatch a "selected" action, resolved from the store's track list, while the connection is
 * connected or disconnecting. Otherwise they dispatch a "changed" action, resolved through the
 * store helpers.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.audioquality.AudioQualityDefaults
import com.bitmovin.player.core.connection.isConnectedOrDisconnecting
import com.bitmovin.player.core.store.SourceActions.AudioTrackChangedAction
import com.bitmovin.player.core.store.SourceActions.AudioTrackSelectedAction
import com.bitmovin.player.core.store.SourceActions.SetAudioQualityAction
import com.bitmovin.player.core.store.SourceActions.SubtitleTrackChangedAction
import com.bitmovin.player.core.store.SourceActions.SubtitleTrackSelectedAction
import com.bitmovin.player.core.store.SourceActions.VideoQualitySelectedAction
import com.bitmovin.player.core.store.SourceStore
import com.bitmovin.player.core.store.audioQualities
import com.bitmovin.player.core.store.audioTracks
import com.bitmovin.player.core.store.subtitleTracks
import com.bitmovin.player.core.store.videoQualities
import com.bitmovin.player.core.videoquality.QualityConstants

internal class SourceTrackSelectionController(
    private val sourceId: String,
    private val store: SourceStore,
) : TrackSelector {
    override fun setVideoQuality(qualityId: String) {
        // The auto check comes first, so the auto id works even when it is not among the listed
        // qualities.
        val quality = when {
            isAuto(qualityId) -> QualityConstants.AUTO
            else -> videoQualities(store.state)?.find { it.id == qualityId }
        } ?: return

        store.dispatch(VideoQualitySelectedAction(sourceId = sourceId, videoQuality = quality))
    }

    override fun setAudioQuality(qualityId: String) {
        val quality = when {
            isAuto(qualityId) -> AudioQualityDefaults.AUTO
            else -> audioQualities(store.state)?.find { it.id == qualityId }
        } ?: return

        store.dispatch(SetAudioQualityAction(sourceId = sourceId, audioQuality = quality))
    }

    override fun setAudioTrack(trackId: String) {
        // The connection state picks both the lookup source and the action type for the whole
        // request.
        val isConnected = store.connection.connectionState.value.isConnectedOrDisconnecting
        if (isConnected) {
            val targetTrack = store.state.audioTrackList.value.find { it.id == trackId } ?: return
            store.dispatch(
                AudioTrackSelectedAction(
                    sourceId = sourceId,
                    audioTrack = targetTrack,
                ),
            )
        } else {
            val targetTrack = audioTracks(store.state)?.find { it.id == trackId } ?: return
            store.dispatch(
                AudioTrackChangedAction(
                    sourceId = sourceId,
                    audioTrack = targetTrack,
                ),
            )
        }
    }

    override fun setSubtitleTrack(trackId: String?) {
        val isConnected = store.connection.connectionState.value.isConnectedOrDisconnecting
        if (isConnected) {
            // A null trackId gets past the guard below and dispatches whatever this lookup
            // returns, which is null unless a listed track has a null id. A non-null id with no
            // match returns without dispatching.
            val targetTrack = store.state.subtitleTrackList.value.find { it.id == trackId }
            if (trackId != null && targetTrack == null) return
            store.dispatch(
                SubtitleTrackSelectedAction(
                    sourceId = sourceId,
                    subtitleTrack = targetTrack,
                ),
            )
        } else {
            // Null handling matches the connected branch, but the lookup goes through the
            // subtitleTracks helper.
            val targetTrack = subtitleTracks(store.state).find { it.id == trackId }
            if (trackId != null && targetTrack == null) return
            store.dispatch(
                SubtitleTrackChangedAction(
                    sourceId = sourceId,
                    subtitleTrack = targetTrack,
                ),
            )
        }
    }
}
