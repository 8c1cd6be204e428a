/*
 * Flat-map step for a Single chain. It first saves progress offline when the activity needs it.
 * Then it stores the last playback position for the last fetched watchlist item on the IO
 * scheduler and emits true whether that save succeeds or fails.
 */
package com.wb.player.main

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal class PlaybackFinishedSave(private val activity: PlayerActivity) : Lambda<SingleSource<out Boolean>>(1), Function1<Boolean, SingleSource<out Boolean>> {
    override fun invoke(it: Boolean): SingleSource<out Boolean> {
        activity.saveProgressOfflineIfNeeded()

        val wlItem = activity.presenter.lastWatchlistFetched

        // With no fetched watchlist item, only the offline save runs and true is emitted at once.
        if (wlItem != null) {
            // The current progress must be non-null here, because the !! throws before any Single
            // is built.
            return activity.presenter.saveLastPlaybackPosition(wlItem, activity.getCurrentProgress()!!)
                .subscribeOn(Schedulers.io())
                .map { true }
                .onErrorReturn { error -> Timber.w(error, "Failed to save the finished position"); true }
        }

        return Single.just(true)
    }
}
