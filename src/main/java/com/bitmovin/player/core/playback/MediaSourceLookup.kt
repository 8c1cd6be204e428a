package com.bitmovin.player.core.playback

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.core.exoplayer.getSourceIdByMediaPeriodId

internal fun findMediaSourceId(es: ExoPlaybackException, timeline: Timeline): String? {
    return resolveMediaSourceId(es, timeline)
}

private fun resolveMediaSourceId(es: ExoPlaybackException, timeline: Timeline): String? {
    // Null when the exception has no mediaPeriodId, or when the timeline lookup finds no source.
    return es.mediaPeriodId?.let { timeline.getSourceIdByMediaPeriodId(it) }
}
