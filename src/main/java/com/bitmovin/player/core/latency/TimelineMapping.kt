/*
 * Turns a media3 Timeline.Window into WindowInformation: a LiveEdgeSnapshot for live windows,
 * which also carries a live offset, or a VodWindowInformation otherwise. Window values equal to
 * C.TIME_UNSET are replaced with fallbacks. An unset f() becomes an epoch offset of 0, and an
 * unset m makes the window start come from the session start plus g(). For live windows with an
 * HLS playlist, the live offset is derived from the playlist's server control values.
 */
package com.bitmovin.player.core.latency

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import com.bitmovin.player.core.exoplayer.getHlsManifest
import com.bitmovin.player.core.platform.TimeUtils

/**
 * Creates the [WindowInformation] describing this window.
 */
internal fun createPlaybackState(window: Timeline.Window): WindowInformation? {
    return buildPlaybackState(window)
}

/**
 * Subtracts the playlist's live edge offset from the epoch offset when one can be found. Otherwise
 * it uses d(), or the epoch offset if d() is unset. The result is then clamped into the range from
 * 0 to the epoch offset. For example, an epoch offset of 30000 and an edge offset of 9000 give
 * 21000, while an edge offset of 40000 gives -10000, which is clamped to 0.
 */
private fun computeLiveOffset(window: Timeline.Window): Long {
    val windowEpochOffsetMs = window.f()
        .takeIf { it != C.TIME_UNSET } ?: 0L
    val hlsManifest = window.getHlsManifest()
    val mediaPlaylist = hlsManifest?.mediaPlaylist
    val liveEdgeOffset = mediaPlaylist?.let(::liveEdgeOffsetMs)

    val calculatedLiveOffset = if (liveEdgeOffset != null) {
        windowEpochOffsetMs - liveEdgeOffset
    } else {
        window.d().takeIf { it != C.TIME_UNSET } ?: windowEpochOffsetMs
    }

    // Ensure the calculated live offset is within the bounds of the windowEpochOffsetMs.
    return calculatedLiveOffset.coerceIn(0L, windowEpochOffsetMs)
}

private fun buildPlaybackState(window: Timeline.Window): WindowInformation {
    val windowEpochOffsetMs = window.f()
        .takeIf { it != C.TIME_UNSET } ?: 0L

    // With an unset f(), the epoch offset is 0, so c() is used unchanged.
    val sessionStartTimeMs = window.c() - windowEpochOffsetMs

    return if (window.isLive()) {
        val windowStart = computeWindowStartTime(window, sessionStartTimeMs)
        val windowStartWallClock = computeWindowStartTime(window, sessionStartTimeMs)
        // True exactly when m is unset, that is, when the window start above was rebuilt from the
        // session start rather than taken from m.
        val hasInferredWindowStartWallClock = window.m == C.TIME_UNSET
        val firstMediaSequenceWallClock =
            window.n.takeIf { it != C.TIME_UNSET }

        val liveOffset = computeLiveOffset(window)
        // Uses the same fallback as the non-playlist branch of computeLiveOffset: d(), or the
        // epoch offset if d() is unset.
        val manifestTimeUs = window.d().takeIf { it != C.TIME_UNSET } ?: windowEpochOffsetMs

        LiveEdgeSnapshot(
            windowStart = windowStart,
            windowStartTimeMs = windowStartWallClock,
            sessionStartTime = sessionStartTimeMs,
            hasTimestampWindowStartTime = hasInferredWindowStartWallClock,
            startTimeMs = windowEpochOffsetMs,
            firstMediaSequenceWallClock = firstMediaSequenceWallClock,
            liveOffset = liveOffset,
            startTimeUs = manifestTimeUs,
        )
    } else {
        val windowStart = computeWindowStartTime(window, sessionStartTimeMs)
        val windowStartWallClock = computeWindowStartTime(window, sessionStartTimeMs)
        val hasInferredWindowStartWallClock = window.m == C.TIME_UNSET
        val firstMediaSequenceWallClock =
            window.n.takeIf { it != C.TIME_UNSET }

        VodWindowInformation(
            windowStart = windowStart,
            windowStartTimeMs = windowStartWallClock,
            sessionStartTime = sessionStartTimeMs,
            hasTimestampWindowStartTime = hasInferredWindowStartWallClock,
            startTimeMs = windowEpochOffsetMs,
            firstMediaSequenceWallClock = firstMediaSequenceWallClock,
        )
    }
}

/**
 * Returns m when it is set. Otherwise it returns the session start plus g(), so a session start of
 * 1000 and a g() of 500 give 1500.
 */
private fun computeWindowStartTime(window: Timeline.Window, sessionStartTime: Long): Long {
    val windowStartTimeMs = window.m
    val value = if (windowStartTimeMs == C.TIME_UNSET) {
        sessionStartTime + window.g()
    } else {
        windowStartTimeMs
    }

    return value
}

/**
 * Returns the live edge offset of this media playlist in milliseconds, or null if it can't be
 * determined.
 */
private fun liveEdgeOffsetMs(mediaPlaylist: HlsMediaPlaylist): Long? {
    // Returns null when e is unset. Otherwise it picks d if both d and n are set, then c if c is
    // set, and else three times m. That microsecond value is converted to milliseconds, so an m of
    // 6000000 gives 18000000 µs, or 18000 ms.
    val startOffsetUs = if (mediaPlaylist.e == C.TIME_UNSET) {
        null
    } else {
        mediaPlaylist.serverControl.run {
            when {
                d != C.TIME_UNSET && mediaPlaylist.n != C.TIME_UNSET -> {
                    d
                }
                c != C.TIME_UNSET -> {
                    c
                }
                else -> {
                    3 * mediaPlaylist.m
                }
            }
        }
    }

    return startOffsetUs?.let(TimeUtils::usToMs)
}
