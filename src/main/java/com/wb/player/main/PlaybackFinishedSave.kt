package com.wb.player.main

import H7.p_2
import H7.r_2
import kotlin.jvm.internal.Lambda

/**
 * Offline progress is always saved first; the playback position is saved only when a watchlist
 * item was fetched.
 */
private class PlaybackFinishedSave(private val activity: PlayerActivity) : Lambda<r_2<out Boolean>>(1), Function1<Boolean, r_2<out Boolean>> {
    override fun invoke(it: Boolean): r_2<out Boolean> {
        activity.saveProgressOfflineIfNeeded()

        val wlItem = activity.presenter.getLastWatchlistFetched()

        if (wlItem != null) {
            activity.presenter.saveLastPlaybackPosition(wlItem, activity.getCurrentProgress())
        }

        return p_2.r(true)
    }
}
