/*
 * Declares the callbacks a presenter uses to drive the extras screen: loading start and finish, an
 * empty result, and delivery of extras, watch-list entries and thumbnails.
 */
package com.wb.wbtvd.domain.title.extras

import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.mvp.MvpView

interface ExtrasView : MvpView {

    fun onLoadStart()
    fun onLoadFinish()
    fun onEmptyList()
    fun onShowExtraList(extras: List<TitleAssetDetail>)
    fun onShowWatchlist(watchlist: List<WatchListDetail>)
    fun onOnlineShowThumbnails(thumbnailList: List<VideoThumbnailURL>)
    fun onShowThumbnails(thumbnailList: List<VideoThumbnailURL>)

}
