/*
 * Turns sideloaded subtitle tracks into subtitle media sources and drops any track that cannot be
 * played. Each track must pass three checks in order. First, it needs a non-empty URL and the Text
 * type. Second, getSubtitleFormat must return a configuration. Third, some text renderer of the
 * player adapter must handle the format of the built source. A track that fails the second or
 * third check emits an UnsupportedCodecOrFormat warning with its URL; one that fails the first is
 * dropped without a warning.
 */
package com.bitmovin.player.core.mediasource2

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.TrackType
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.errors.SourceEventSink
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.SubtitleMediaSource

/**
 * A [SubtitleSourceProvider] implementation that creates [SubtitleMediaSource]s from [SubtitleTrack]s.
 *
 * @property deficiencyService A reference to the [SourceEventSink] to report deficiencies.
 * @property exoPlayer A reference to the [PlayerAdapter] - required to check text renderer support.
 */
internal class DefaultSubtitleSourceProvider(
    private val deficiencyService: SourceEventSink,
    private val exoPlayer: PlayerAdapter,
) : SubtitleSourceProvider {

    override fun createSubtitleSources(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory,
    ): List<SubtitleMediaSource> {
        // mapNotNull keeps the input order, so the result is the track list minus the dropped
        // tracks; an empty input gives an empty list.
        return tracks.mapNotNull { subtitleTrack ->
            val url = subtitleTrack.url?.takeIf { it.isNotEmpty() && subtitleTrack.type == TrackType.Text }
                ?: return@mapNotNull null

            val subtitleFormat = getSubtitleFormat(subtitleTrack)
            if (subtitleFormat == null) {
                deficiencyService.emitWarning(SourceWarningCode.UnsupportedCodecOrFormat, url)
                return@mapNotNull null
            }
            // Renderer support is checked only after the source is built, because the check needs
            // the source's format.
            SubtitleMediaSource.Factory(dataSourceFactory)
                .apply {
                    setTrackId(subtitleTrack.id)
                }
                .createMediaSource(subtitleFormat, C.TIME_UNSET)
                .takeIf { mediaSource ->
                    exoPlayer.hasTextRendererSupport(mediaSource.format).also { supported ->
                        if (!supported) {
                            deficiencyService.emitWarning(SourceWarningCode.UnsupportedCodecOrFormat, url)
                        }
                    }
                }
        }
    }
}
