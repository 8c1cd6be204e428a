/*
 * Defines the events a managed source reports: source preparation, timeline changes and release;
 * period loading, preparation and track selection; and subtitle format changes. It also has a
 * reset, and being Disposable it has a disposal step.
 */
package com.bitmovin.player.core.mediasource

import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import com.bitmovin.player.base.internal.Disposable

internal interface MediaSourceListener : Disposable {
    fun onSourcePrepared(mediaSource: MediaSource)
    fun onTimelineChanged(mediaSource: MediaSource, timeline: Timeline)
    fun onSourceReleased(mediaSource: MediaSource)
    fun onPeriodContinueLoadRequested()
    fun onPeriodPrepared(initialPeriodUid: Any, mediaPeriod: MediaPeriod)
    fun onPeriodTracksSelected(periodUid: Any, exoTrackSelections: Array<ExoTrackSelection?>)
    fun onSubtitleFormatsChanged(subtitleFormats: List<Format>)
    fun reset()
}
