/*
 * Handles the result of a watch-list detail lookup for a downloaded item. When an error is passed,
 * it posts the item's title and video ids to the user watch list and logs whether that POST
 * succeeds or fails. The subscription is added to the presenter's disposables, so it is disposed
 * together with them. In every case, the view is then asked to refresh the item.
 */
package com.wb.wbtvd.domain.main.home

import com.wb.brainiac.model.WatchListDetail
import com.wb.player.download.DownloadItem
import com.wb.player.source.SourceProviderApi
import com.wb.wbtvd.extension.addTo
import timber.log.Timber

internal class RecentlyWatchedDetailHandler(
    private val presenter: HomePresenter,
    private val item: DownloadItem,
) : (WatchListDetail?, Throwable?) -> Unit {

    override fun invoke(watchListDetail: WatchListDetail?, error: Throwable?) {
        // A null title or video id is sent as 0L; for example, an item with no video sends videoId
        // 0.
        if (error != null) {
            item.apply {
                SourceProviderApi
                    .userWatchListApi
                    .addVideoInUserWatchList(
                        titleId = title?.id ?: 0L,
                        videoId = video?.id ?: 0L,
                    )
                    .subscribe(
                        { watchList ->
                            AddWatchListSuccessLogger(watchList)
                        },
                        { error ->
                            AddWatchListErrorLogger(error)
                        },
                    )
                    .addTo(presenter.disposables)
            }
            Timber.d("current thread: ${Thread.currentThread().name}")
        }
        // This runs even when no error occurred, and it does not wait for the POST above to
        // finish.
        presenter.mvpView?.updateDownloadItem(item)
    }
}
