package com.bitmovin.player.core.exoplayer

import androidx.media3.common.C
import androidx.media3.common.T_2
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.core.platform.TimeUtils

private fun Timeline.getWindow(windowIndex: Int): Timeline.Window {
    return Timeline.Window().also { getWindow(windowIndex, it) }
}

internal fun Timeline.getWindowOrNull(windowIndex: Int): Timeline.Window? {
    return if (windowIndex in 0 until windowCount) getWindow(windowIndex) else null
}

/**
 * Linear scan where the first match wins; reading sourceId throws for an item without a String
 * tag.
 */
private fun Timeline.findWindowBySourceId(sourceId: String): Pair<Int, Timeline.Window>? {
    return generateSequence(0) { it + 1 }
        .take(windowCount)
        .map { it to getWindow(it, Timeline.Window()) }
        .firstOrNull { (_, window) -> window.mediaItem.sourceId == sourceId }
}

internal fun Timeline.getWindowBySourceId(sourceId: String): Timeline.Window {
    return findWindowBySourceIdOrNull(sourceId)
        ?: throw NoSuchElementException("No ExoPlayer window found for source with ID $sourceId")
}

internal fun Timeline.findWindowBySourceIdOrNull(source: String): Timeline.Window? =
    findWindowBySourceId(source)?.second

internal fun Timeline.findWindowIndexBySourceId(source: String): Int? =
    findWindowBySourceId(source)?.first

internal fun Timeline.getDashManifestBySourceId(sourceId: String): DashManifest? =
    findWindowBySourceIdOrNull(sourceId)?.k as? DashManifest

/**
 * Unlike the DASH lookup, this throws NoSuchElementException when no window matches.
 */
internal fun Timeline.getHlsManifestBySourceId(sourceId: String): HlsManifest? =
    getWindowBySourceId(sourceId).k as? HlsManifest

internal fun Timeline.getSourceIdByMediaPeriodId(mediaPeriodId: T_2): String? {
    val period = getPeriodByUid(mediaPeriodId.a, Timeline.Period())
    val periodWindow = getWindowOrNull(period.j)

    return periodWindow?.mediaItem?.sourceId
}

/**
 * The index counts from window.v: with v=3 and a match at period 4, this returns 1.
 */
internal fun Timeline.findPeriodIndexAtTime(time: Double, sourceId: String): Int? {
    val window = getWindowBySourceId(sourceId)

    if (window.s) {
        /* No period contains any real time values, so we cannot determine one by time anyway. */
        return null
    }

    // Seconds become milliseconds before the offset is subtracted: 12.5 s with offset 2000 gives
    // 10500.
    val sourceOffset = window.m.takeIf { it != C.TIME_UNSET } ?: 0L
    // One object is reused; the lazy sequence checks each period before the next overwrites it.
    val period = Timeline.Period()

    /* Null if there is no period at the given time. */
    return (window.v..window.w).asSequence()
        .map { getPeriod(it, period) }
        .mapIndexed { index, periodAtIndex -> index to periodAtIndex }
        .find { (_, periodAtIndex) ->
            val timeintPeriod = TimeUtils.secondsToMilliseconds(time) - sourceOffset
            periodAtIndex.isTimeWithinPeriod(timeintPeriod)
        }?.first
}

/**
 * Both bounds inclusive, so a shared boundary matches the earlier period; C.TIME_UNSET means no
 * upper bound.
 */
private fun Timeline.Period.isTimeWithinPeriod(time: Long): Boolean {
    return q() <= time && (m() == C.TIME_UNSET || q() + m() >= time)
}
