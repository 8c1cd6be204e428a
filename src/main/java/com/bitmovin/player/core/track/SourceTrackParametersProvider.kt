package com.bitmovin.player.core.track

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceState

internal class SourceTrackParametersProvider(
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
) : TrackParametersProvider {

    override fun resolveParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappedTrackInfo
    ): DefaultTrackSelector.Parameters {
        // With no stored state or no source for this id, the base parameters come back unchanged,
        // so selection keeps its defaults.
        val sourceState = store.get(SourceState::class, sourceId) ?: return baseParameters
        val source = sourceProvider.getSource(sourceId) ?: return baseParameters
        // Audio, video and subtitle choices are layered onto a builder copy, and the base
        // parameters object is not modified.
        return baseParameters.buildUpon().apply {
            // This is null unless mediaPeriodId belongs to the source's current period.
            val peAudioTrack = sourceState.findAudioTrack(mediaPeriodId)
            applyAudioSelection(
                mappedTrackInfo,
                source.trackGroupResolver,
                sourceState.audioTrack.value,
                sourceState.audioQuality.value,
                peAudioTrack
            )
            applyVideoSelection(mappedTrackInfo, sourceState.videoQuality.value)
            applySubtitleSelection(mappedTrackInfo, sourceState.subtitleTrack.value)
        }.build()
    }
}
