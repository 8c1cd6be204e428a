/*
 * Finds timeline windows and periods by the source ID stored as the String tag of each media item.
 * One linear scan over the windows backs every lookup by ID. getWindowBySourceId and
 * getHlsManifestBySourceId throw NoSuchElementException when nothing matches, while the other
 * lookups return null. To find a period, a time in seconds is converted to milliseconds, shifted
 * to be relative to the window start, and tested against each of the window's periods in order.
 */
package com.bitmovin.player.core.exoplayer

import androidx.media3.common.C
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.core.platform.TimeUtils

/**
 * A new Window is allocated on every call, so returned windows are never overwritten by later
 * lookups.
 */
private fun Timeline.getWindow(windowIndex: Int): Timeline.Window {
    return Timeline.Window().also { getWindow(windowIndex, it) }
}

internal fun Timeline.getWindowOrNull(windowIndex: Int): Timeline.Window? {
    // Returns null for a negative or too-large index, for example index 3 when windowCount is 3.
    return if (windowIndex in 0 until windowCount) getWindow(windowIndex) else null
}

/**
 * Returns the first match together with its index, so with duplicate IDs the lowest window wins.
 * Reading sourceId throws NullPointerException when a window's item has no String tag, and that
 * happens before any later windows are checked.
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
    findWindowBySourceIdOrNull(sourceId)?.manifest as? DashManifest

/**
 * Unlike the DASH lookup, this one throws when no window has the ID and returns null only when the
 * manifest is not an HlsManifest.
 */
internal fun Timeline.getHlsManifestBySourceId(sourceId: String): HlsManifest? =
    getWindowBySourceId(sourceId).manifest as? HlsManifest

internal fun Timeline.getSourceIdByMediaPeriodId(mediaPeriodId: MediaPeriodId): String? {
    val period = getPeriodByUid(mediaPeriodId.periodUid, Timeline.Period())
    val periodWindow = getWindowOrNull(period.windowIndex)

    // A null result comes only from an out-of-range window index, while a window whose item lacks
    // a String tag still throws.
    return periodWindow?.mediaItem?.sourceId
}

/**
 * The index counts from the window's first period: with the first at 3 and a match at period 4,
 * this returns 1.
 */
internal fun Timeline.findPeriodIndexAtTime(time: Double, sourceId: String): Int? {
    // Throws NoSuchElementException for an unknown source ID, before the placeholder check runs.
    val window = getWindowBySourceId(sourceId)

    if (window.isPlaceholder) {
        /* No period contains any real time values, so we cannot determine one by time anyway. */
        return null
    }

    // An unset window start counts as 0, so the given time is then taken as already relative to
    // the window.
    val sourceOffset = window.windowStartTimeMs.takeIf { it != C.TIME_UNSET } ?: 0L
    // The same Period is refilled for each index, which works because only the matching index is
    // kept, never the Period itself.
    val period = Timeline.Period()

    /* Null if there is no period at the given time. */
    return (window.firstPeriodIndex..window.lastPeriodIndex).asSequence()
        .map { getPeriod(it, period) }
        .mapIndexed { index, periodAtIndex -> index to periodAtIndex }
        .find { (_, periodAtIndex) ->
            val timeInWindow = TimeUtils.secondsToMilliseconds(time) - sourceOffset
            // For example, a time of 12.5 s becomes 12500 ms, and with a window start of 10000 the
            // period receives 2500.
            periodAtIndex.isTimeWithinPeriod(timeInWindow)
        }?.first
}

private fun Timeline.Period.isTimeWithinPeriod(time: Long): Boolean {
    // Both bounds are inclusive, so a boundary time matches the earlier period first. With periods
    // spanning 0–5000 and 5000–10000 ms, a time of 5000 returns index 0. An unset duration leaves
    // the period open-ended.
    return positionInWindowMs <= time && (durationMs == C.TIME_UNSET || positionInWindowMs + durationMs >= time)
}
