/*
 * Reconciles locally stored downloads with the server's watch-list progress. The service calls
 * syncList with the stored download list. Each item's asset id is looked up through
 * UserWatchListApi, and each reply is matched back to its download. If the server data is at least
 * as new, the download's date and seek position are overwritten and saved to DownloadPreferences.
 * One onSuccess or onFail call on the attached view ends the run, and the subscription is held in
 * the BasePresenter disposables.
 */
package com.wb.wbtvd.domain.main.sync

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import com.wb.brainiac.api.UserWatchListApi
import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.player.pref.DownloadPreferences
import com.wb.wbtvd.app.WMSApplication
import com.wb.wbtvd.extension.addTo
import com.wb.wbtvd.extension.ifNotNull
import com.wb.wbtvd.mvp.BasePresenter

import timber.log.Timber

class OfflineSyncPresenter : BasePresenter<OfflineSyncView>() {
    /**
     * Created when the presenter is constructed, from the application-wide authorized client.
     */
    val userWatchListApi =
        WMSApplication.instance.brainiacAuthorizedOnline.createService(UserWatchListApi::class.java)

    /**
     * Items are changed in place, so the caller's list also ends up holding the merged dates and
     * seek positions.
     */
    fun syncList(downloadList: List<DownloadItem>) {
        Observable.fromIterable(downloadList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapSingle { item ->
                // A failed lookup yields an empty detail so the remaining items still sync
                return@flatMapSingle userWatchListApi.getWatchListByVideoId(item.assetId)
                    .onErrorResumeNext { Single.just(WatchListDetail()) }
            }
            .map { watchListItem ->
                val item =
                    downloadList.find { watchListItem.assetId != null && it.assetId == watchListItem.assetId }
                // A reply with a null assetId matches no download and passes through unchanged.
                if (item != null) {
                    var update = false
                    // A download that has never been synced takes the server values outright, even
                    // when the server date is null.
                    if (item.updatedDate == null) {
                        update = true
                        item.updatedDate = watchListItem.updatedDate
                        item.currentSeek = watchListItem.lastPositionSeconds()?.toDouble() ?: 0.0
                    } else {
                        // Runs only when both dates are non-null. Equal times also update: remote
                        // 1000 ms against local 1000 ms copies the seek, while 900 ms against 1000
                        // ms leaves the item alone.
                        ifNotNull(watchListItem.updatedDate, item.updatedDate) { remoteDate, localDate ->
                            if (remoteDate.time >= localDate.time) {
                                update = true
                                item.updatedDate = remoteDate
                                item.currentSeek =
                                    watchListItem.lastPositionSeconds()?.toDouble() ?: 0.0
                            }
                        }
                    }

                    // Skips saving when the first-sync branch copied a null server date, so only
                    // dated progress is persisted.
                    if (item.updatedDate != null && update) {
                        Timber.i("NEED TO UPDATE AS BRAINIAC DATA IS NEWER")
                        // A missing view or context makes this a no-op, and the merge then stays
                        // in memory only.
                        DownloadPreferences.from(mvpView?.mvpContext)?.updateItem(item)
                    }
                }
                // The reply is passed on only so that toList can wait for every item before
                // signalling completion.
                watchListItem
            }
            .toList()
            .subscribe(
                {
                    Timber.i("Successfully syncing offline data with Brainiac")
                    mvpView?.onSuccess()
                },
                {
                    // Lookup errors are already replaced by empty details, so this branch sees
                    // only failures outside the network calls.
                    Timber.i(it, "problem while syncing offline data with Brainiac")
                    mvpView?.onFail()
                }
            )
            .addTo(disposables)
    }
}
