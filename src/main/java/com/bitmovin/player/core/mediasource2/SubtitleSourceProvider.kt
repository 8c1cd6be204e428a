/*
 * Contract for turning subtitle tracks into subtitle media sources that load through the given
 * data source factory.
 */
package com.bitmovin.player.core.mediasource2

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.exoplayer.SubtitleMediaSource
import androidx.media3.datasource.DataSource

interface SubtitleSourceProvider {
    fun createSubtitleSources(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory,
    ): List<SubtitleMediaSource>
}
