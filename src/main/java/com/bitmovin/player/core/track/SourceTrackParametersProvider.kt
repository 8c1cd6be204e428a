/*
 * Builds track selector parameters for one media period from the stored state of a source, turning
 * its chosen audio track and quality, video quality and subtitle track into overrides on top of
 * the base parameters. The state comes from PlayerStore and the track group resolver from
 * SourceProvider. If either is missing for the source id, the base parameters are returned
 * unchanged. findAudioTrack yields an audio track only when the period being resolved is the
 * source's current period.
 */
package com.bitmovin.player.core.track

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.core.mediasource.PeriodIdWithUid
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceState
import com.bitmovin.player.core.store.audioTrackHolder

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
        val sourceState = store.get(SourceState::class, sourceId) ?: return baseParameters
        val source = sourceProvider.getSource(sourceId) ?: return baseParameters
        return baseParameters.buildUpon().apply {
            // Used as the fallback when no preferred audio track is set or it matches no group; it
            // is null for any period other than the current one.
            val peAudioTrack = sourceState.findAudioTrack(mediaPeriodId)
            applyAudioSelection(
                mappedTrackInfo,
                source.trackGroupResolver,
                sourceState.audioTrack.value,
                sourceState.audioQuality.value,
                peAudioTrack
            )
            // Audio, video and text each add overrides for their own track groups, so the three
            // calls do not depend on each other's order.
            applyVideoSelection(mappedTrackInfo, sourceState.videoQuality.value)
            applySubtitleSelection(mappedTrackInfo, sourceState.subtitleTrack.value)
        }.build()
    }
}

internal fun SourceState.findAudioTrack(mediaPeriodId: MediaPeriodId): AudioTrack? {
    val sourcePeriodId = PeriodIdWithUid.createPeriodId(mediaPeriodId.periodUid)
    // The media period uid is turned into the same id form the state stores, so only the current
    // period is matched.
    if (sourcePeriodId != periodId.value) return null

    // Null when audioTrackHolder gives nothing for this state.
    return audioTrackHolder(this)?.audioTrack
}
