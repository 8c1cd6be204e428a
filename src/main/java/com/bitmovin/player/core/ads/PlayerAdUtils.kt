/*
 * Extensions that read an item's current source tag, post play or pause to a Handler, and move
 * content playback past the span an ad replaces.
 */
package com.bitmovin.player.core.ads

import android.os.Handler
import com.bitmovin.player.api.Player
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.store.PlayerStore

internal val ScheduledAdItem.sourceTag: String
    get() = adItem.sources[sourceIndex].tag

internal fun Player.playAd(handler: Handler) {
    handler.post { play() }
}

internal fun Player.pauseAd(handler: Handler) {
    handler.post { pause() }
}

internal fun ScheduledAdItem.applyReplaceContentDuration(
    store: PlayerStore,
    timeService: TimeService,
    playbackService: PlaybackService,
    onApplied: () -> Unit,
) {
    val replaceContentDuration = adItem?.replaceContentDuration
    // A null, zero or negative duration returns early, and onApplied is not called.
    if ((replaceContentDuration == null) || (replaceContentDuration <= 0)) {
        return
    }

    if (playbackService.isLive) {
        // For live, a timeShift of -30 plus 10 gives -20, which is passed to seekBy. A sum above 0
        // is capped at 0.
        val seekTarget = (timeService.timeShift + replaceContentDuration).coerceAtMost(0.0)
        playbackService.seekBy(seekTarget, false)
    } else {
        val contentEndTime = resolvePosition(timeService.duration) + replaceContentDuration

        if (contentEndTime > store.playbackState.currentTime.value) {
            playbackService.seekToTime(contentEndTime, false)
        }
    }

    onApplied()
}
