/*
 * Builds a subtitle source that acts like SingleSampleMediaSource, except that each period it
 * creates is a SubtitleMediaPeriod. The constructor forwards every argument unchanged to the base
 * class. createPeriod then reads the stored data spec, format, factory, listener and policies back
 * out of the base class to build each period. The nested Factory keeps the base factory's
 * configuration, so a factory call yields this subclass instead of the plain base source.
 */
package com.bitmovin.player.core.exoplayer

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.core.mediasource.SubtitleMediaPeriod

/**
 * A custom SingleSampleMediaSource that is used only for directly loading the subtitle.
 */
internal class SubtitleMediaSource(
    trackId: String?,
    subtitle: MediaItem.SubtitleConfiguration,
    dataSourceFactory: DataSource.Factory,
    durationUs: Long,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream: Boolean,
    tag: Any?,
) : SingleSampleMediaSource(
    trackId,
    subtitle,
    dataSourceFactory,
    durationUs,
    loadErrorHandlingPolicy,
    treatLoadErrorsAsEndOfStream,
    tag,
) {
    /**
     * The narrower return type lets callers use the SubtitleMediaPeriod without a cast.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): SubtitleMediaPeriod {
        // createEventDispatcher(id) builds a new dispatcher for the given period id, so every
        // period reports its load events under its own id.
        return SubtitleMediaPeriod(
            dataSpec,
            dataSourceFactory,
            transferListener,
            format,
            durationUs,
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            treatLoadErrorsAsEndOfStream
        )
    }

    /**
     * Exposes the same Format that is passed to every period, so callers can inspect the subtitle
     * format without creating a period.
     */
    val subtitleFormat: Format
        get() = format

    class Factory(dataSourceFactory: DataSource.Factory) : SingleSampleMediaSource.Factory(dataSourceFactory) {
        /**
         * Reads the factory's track ID, error policy, end-of-stream flag and tag at each call, so
         * a setting changed on the factory affects only the sources created after that change.
         */
        override fun createMediaSource(subtitle: MediaItem.SubtitleConfiguration, durationUs: Long): SubtitleMediaSource {
            return SubtitleMediaSource(
                trackId,
                subtitle,
                dataSourceFactory,
                durationUs,
                loadErrorHandlingPolicy,
                treatLoadErrorsAsEndOfStream,
                tag
            )
        }
    }
}
