package com.wb.player.main

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import kotlin.jvm.internal.Lambda

/**
 * Offline progress is always saved first; the playback position is saved only when a watchlist
 * item was fetched.
 */
private class PlaybackFinishedSave(private val activity: PlayerActivity) : Lambda<SingleSource<out Boolean>>(1), Function1<Boolean, SingleSource<out Boolean>> {
    override fun invoke(it: Boolean): SingleSource<out Boolean> {
        activity.saveProgressOfflineIfNeeded()

        val wlItem = activity.presenter.lastWatchlistFetched

        if (wlItem != null) {
            activity.presenter.saveLastPlaybackPosition(wlItem, activity.getCurrentProgress()!!)
        }

        return Single.just(true)
    }
}
