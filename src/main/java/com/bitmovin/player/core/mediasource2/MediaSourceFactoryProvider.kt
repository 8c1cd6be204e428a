/*
 * Declares one factory builder for each source kind: smooth streaming, sideloaded subtitles, DASH
 * and HLS. Each builder takes a FactoryHolder as its only input.
 */
package com.bitmovin.player.core.mediasource2

import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource

import com.bitmovin.player.core.mediasource.SubtitleSource

internal interface MediaSourceFactoryProvider {
    fun createSsFactory(factoryHolder: FactoryHolder): SsMediaSource.Factory
    fun createSubtitleFactory(factoryHolder: FactoryHolder): SubtitleSource.Factory
    fun createDashFactory(factoryHolder: FactoryHolder): DashMediaSource.Factory
    fun createHlsFactory(factoryHolder: FactoryHolder): HlsMediaSource.Factory
}
