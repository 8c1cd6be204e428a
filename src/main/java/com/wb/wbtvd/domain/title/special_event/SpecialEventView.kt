/*
 * Declares the MVP view callbacks for the special event screen: loading start and finish, then the
 * assets, thumbnails and watch list, each delivered separately.
 */
package com.wb.wbtvd.domain.title.special_event

import com.wb.brainiac.model.TitleAssetDetail
import com.wb.brainiac.model.VideoThumbnailURL
import com.wb.brainiac.model.WatchListDetail
import com.wb.wbtvd.mvp.MvpView

interface SpecialEventView : MvpView {
    fun onLoadFinish()
    fun onLoadStart()
    fun onShowFeature(featureList: List<TitleAssetDetail>)
    fun onShowThumbnailList(thumbnailList: List<VideoThumbnailURL>)
    fun onShowWatchlist(watchlist: List<WatchListDetail>)
}
