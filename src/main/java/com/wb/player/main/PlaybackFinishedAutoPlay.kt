/*
 * Handler for the end of playback. It ignores its Boolean argument and asks the player activity to
 * resolve auto-play only when the up-next view is not showing.
 */
package com.wb.player.main

import android.view.View
import kotlin.jvm.internal.Lambda
import timber.log.Timber

private class PlaybackFinishedAutoPlay(private val activity: PlayerActivity) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(finished: Boolean?) {
        Timber.i("Playback finished reached")
        // INVISIBLE and GONE both count as hidden, so auto-play is resolved in either case.
        val isUpNextVisible = activity.binding.upNextView.visibility == View.VISIBLE
        if (!isUpNextVisible) {
            activity.resolveAutoPlay()
        }
    }
}
