package com.bitmovin.player.core.tracks

import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.core.audio.TrackGroupResolver
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.store.SourceActions.AudioQualityUpdatedAction
import com.bitmovin.player.core.store.SourceStore

/**
 * A [TrackSelectionListener] implementation which updates the current audio quality based on changed
 * track selections.
 */
internal class AudioQualityUpdater(
    private val sourceId: String,
    private val store: SourceStore,
    private val audioTrackIdStorage: TrackGroupResolver,
) : TrackSelectionListener {

    /**
     * Returns without dispatch when there is no audio selection or when the period has no stored
     * audio tracks.
     */
    override fun onTrackSelections(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId) {
        val selectedAudioTrack =
            exoTrackSelections.filterNotNull().firstOrNull { it.isAudioSelection } ?: return

        val audioTracksByPeriod = store.state.audioTracksByPeriod.value[periodId] ?: return

        val targetTrackGroup = selectedAudioTrack.trackGroup

        val trackId = audioTrackIdStorage.idForTrackGroup(targetTrackGroup)
        // An unresolved track id still dispatches, with a null track and null quality.
        val currentSelectedAudioTrack = audioTracksByPeriod.keys.find { it.id == trackId }
        val currentAudioQuality = currentSelectedAudioTrack?.let { audioTracksByPeriod[it] }
            ?.find { it.id == selectedAudioTrack.selectedFormat.id }

        // True whenever the resolved track differs from the track holding the stored current
        // quality, including a change to or from null; a quality switch within a track is not.
        val isNewAudioTrack = audioTracksByPeriod.entries
            .find { store.state.currentAudioQuality.value in it.value }?.key != currentSelectedAudioTrack

        store.dispatch(
            AudioQualityUpdatedAction(
                sourceId = sourceId,
                periodId = periodId,
                audioTrack = currentSelectedAudioTrack,
                audioQuality = currentAudioQuality,
                isNewAudioTrack = isNewAudioTrack,
            ),
        )
    }
}
