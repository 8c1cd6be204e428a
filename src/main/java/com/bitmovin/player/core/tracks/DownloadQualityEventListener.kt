/*
 * Follows the quality being downloaded for video and audio through media source downstream-format
 * callbacks. Each callback maps the period uid to a period id and looks up that period's qualities
 * in the store. It then matches them against the new format's id. When the result differs from the
 * stored selected quality, it updates the store and emits a download-quality-changed event. Other
 * track types are ignored. After dispose, every callback returns at once.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.mediasource.PeriodIdWithUid
import com.bitmovin.player.core.store.SourceActions.AudioDownloadQualityChangedAction
import com.bitmovin.player.core.store.SourceActions.VideoDownloadQualityChangedAction
import com.bitmovin.player.core.store.SourceStore

/**
 * A [MediaSourceEventListener] that listens to media source events and emits the relevant events when
 * the downloaded quality changes.
 */
internal class DownloadQualityEventListener(
    private val sourceId: String,
    private val store: SourceStore,
    private val eventEmitter: EventEmitter,
) : Disposable, MediaSourceEventListener {

    /**
     * Set by dispose and never cleared; checked at the start of each callback.
     */
    private var disposed = false

    override fun dispose() {
        disposed = true
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) {
        if (disposed) return

        // A null mediaPeriodId or periodUid gives a null periodId, for which no qualities are looked
        // up.
        val periodId = mediaPeriodId?.periodUid?.let { PeriodIdWithUid.PeriodIdFactory.create(it) }

        // Only video and audio track types are handled; text and all other types fall through with
        // no dispatch or event.
        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_VIDEO -> {
                emitVideoQualityChange(periodId, mediaLoadData.trackFormat)
            }
            C.TRACK_TYPE_AUDIO -> {
                emitAudioQualityChange(periodId, mediaLoadData.trackFormat)
            }
        }
    }

    private fun emitVideoQualityChange(periodId: PeriodIdWithUid?, format: Format?) {
        val currentQuality = store.state.selectedVideoQuality.value
        val videoQualities = periodId?.let { store.state.videoQualitiesForPeriod(it) }
        // A null period or format, or an id missing from the period's qualities, makes newQuality
        // null. That still counts as a change from a non-null current quality.
        val newQuality = videoQualities?.find { it.id == format?.id }

        // The current quality was read before the dispatch, so the event reports the previous
        // quality as old. For example, a stored 720p and a newly matched 1080p give an action with
        // 1080p, then an event from 720p to 1080p.
        if (currentQuality != newQuality) {
            store.dispatch(
                VideoDownloadQualityChangedAction(
                    sourceId = sourceId,
                    videoQuality = newQuality,
                ),
            )
            eventEmitter.emit(
                SourceEvent.VideoDownloadQualityChanged(
                    oldVideoQuality = currentQuality,
                    newVideoQuality = newQuality,
                ),
            )
        }
    }

    private fun emitAudioQualityChange(periodId: PeriodIdWithUid?, format: Format?) {
        val currentQuality = store.state.selectedAudioQuality.value
        val audioQualities = periodId?.let { store.state.audioQualitiesForPeriod(it) }
        // Matching works as for video: a missing period, a missing format or an unknown id gives
        // null, which still counts as a change when a quality is currently stored.
        val newQuality = audioQualities?.find { it.id == format?.id }

        if (currentQuality != newQuality) {
            store.dispatch(
                AudioDownloadQualityChangedAction(
                    sourceId = sourceId,
                    audioQuality = newQuality,
                ),
            )
            eventEmitter.emit(
                SourceEvent.AudioDownloadQualityChanged(
                    oldAudioQuality = currentQuality,
                    newAudioQuality = newQuality,
                ),
            )
        }
    }
}
