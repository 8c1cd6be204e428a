/*
 * Registers an AnalyticsListener on the PlayerAdapter at construction and removes it in dispose,
 * so events arrive until dispose is called. On each tracks change, it keeps only events whose
 * media period belongs to this source. It finds the matching period key in the store's
 * periodTracks and passes the tracks and timeline to the PeriodTrackListener.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.Tracks
import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.PlayerAdapter
import com.bitmovin.player.core.exoplayer.getSourceIdByMediaPeriodId
import com.bitmovin.player.core.mediasource.PeriodIdWithUid
import com.bitmovin.player.core.mediasource.matchesPeriodId
import com.bitmovin.player.core.store.SourceStore

/*
* AnalyticsListener that is used to listen to the TracksChanged event and forward
* the tracks of the matching period of this source to the mediaTrackTranslator.
*/
internal class SourceAnalyticsListener(
    private val sourceId: String,
    private val store: SourceStore,
    private val mediaTrackTranslator: PeriodTrackListener,
    private val exoPlayer: PlayerAdapter,
) : Disposable {
    private val analyticsListener: AnalyticsListener = object: AnalyticsListener {
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracksInfo: Tracks) {
            val mediaPeriodId = eventTime.mediaPeriodId ?: return // events without a media period are ignored
            // Events from other sources' periods on the same player are dropped here.
            if (sourceId != eventTime.timeline.getSourceIdByMediaPeriodId(mediaPeriodId)) return
            // If no stored period key matches the event's period uid, the event is dropped, so
            // tracks reach only periods the store already knows.
            val periodId = store.value.periodTracks.value.keys.firstOrNull {
                it.matchesPeriodId(PeriodIdWithUid.fromPeriodUid(mediaPeriodId.periodUid))
            } ?: return
            mediaTrackTranslator.updateTracks(periodId, tracksInfo, eventTime.timeline)
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}
