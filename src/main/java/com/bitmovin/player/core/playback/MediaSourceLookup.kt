/*
 * Maps a playback exception to the id of the media source whose period failed, returning null when
 * the exception carries no media period id.
 */
package com.bitmovin.player.core.playback

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.core.exoplayer.getSourceIdByMediaPeriodId

internal fun findMediaSourceId(exception: ExoPlaybackException, timeline: Timeline): String? {
    return resolveMediaSourceId(exception, timeline)
}

private fun resolveMediaSourceId(exception: ExoPlaybackException, timeline: Timeline): String? {
    return exception.mediaPeriodId?.let { timeline.getSourceIdByMediaPeriodId(it) }
}
